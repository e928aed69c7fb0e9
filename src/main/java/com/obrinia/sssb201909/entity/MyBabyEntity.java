package com.obrinia.sssb201909.entity;

import java.util.ArrayList;

/**
 * One baby of the user, as baby/listBaby returns it. status 0 is the current baby, 1 another one;
 * enteringStatus 1 means protection is on, hasWarning 1 that a warning is out. The list screens
 * append a row of their own: forAdd (MyBabyActivity) or age -1 (ChoseLoseBabyActivity).
 */
public class MyBabyEntity {

    private int babyId;
    private String babyName;
    private int age;
    /**
     * 0 boy, 1 girl; -1 until set, so a placeholder row shows both labels.
     */
    private int sex = -1;
    private ArrayList<String> img;
    private int status;
    private int enteringStatus;
    private int hasWarning;
    private String enteringPrice;
    private boolean forAdd;

    public int getBabyId() {
        return babyId;
    }

    public String getBabyName() {
        return babyName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public ArrayList<String> getImg() {
        return img;
    }

    public int getStatus() {
        return status;
    }

    public int getEnteringStatus() {
        return enteringStatus;
    }

    public int getHasWarning() {
        return hasWarning;
    }

    public String getEnteringPrice() {
        return enteringPrice;
    }

    public boolean isForAdd() {
        return forAdd;
    }

    public void setForAdd(boolean forAdd) {
        this.forAdd = forAdd;
    }
}
