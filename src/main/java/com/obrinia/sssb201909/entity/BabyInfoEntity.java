package com.obrinia.sssb201909.entity;

/**
 * One baby's profile, as baby/findBabyById returns it. imags is a comma-separated list of image
 * URLs; relationChild is the 1-based index into ConfigeInfo's relationship list; sex 0 boy, 1 girl.
 */
public class BabyInfoEntity {

    private String babyName;
    private String birthTime;
    private String cardNumber;
    private String faceFeatures;
    private String imags;
    private int relationChild;
    private int sex;
    private int age;

    public String getBabyName() {
        return babyName;
    }

    public String getBirthTime() {
        return birthTime;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getFaceFeatures() {
        return faceFeatures;
    }

    public String getImags() {
        return imags;
    }

    public int getRelationChild() {
        return relationChild;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }
}
