/*
 * Holds sixteen private fields, each exposed through a plain getter and setter, with no other
 * logic. Most field names match columns of the CompareBabyEntity table. This class adds user_id
 * and warning_status, and it has no id, babyName, longitude or latitude.
 */
package com.obrinia.sssb201909.entity;

public class LossChildEntity {
    /**
     * This is an int here while the CompareBabyEntity column of the same name is a String, so
     * copying it across needs an explicit conversion.
     */
    private int baby_warning_id;
    private String baby_id;
    private String face_features;
    private String update_time;
    private String lost_time;
    private String parent_telephone;
    /**
     * sex, status, age, user_id and warning_status are primitive ints, so an unset value reads as
     * 0 rather than null, and no range is checked on any of them.
     */
    private int sex;
    /**
     * imags is kept as one String, with no splitting or validation done here.
     */
    private String imags;
    private String lost_details;
    private String baby_name;
    private String add_time;
    private String lost_place;
    private int status;
    private int age;
    private int user_id;
    /**
     * warning_status is a separate field from status; the setters do not touch each other.
     */
    private int warning_status;

    public int getBaby_warning_id() {
        return baby_warning_id;
    }

    public void setBaby_warning_id(int baby_warning_id) {
        this.baby_warning_id = baby_warning_id;
    }

    public String getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(String baby_id) {
        this.baby_id = baby_id;
    }

    public int getSex() {
        return sex;
    }

    public String getFace_features() {
        return face_features;
    }

    public void setFace_features(String face_features) {
        this.face_features = face_features;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getImags() {
        return imags;
    }

    public void setImags(String imags) {
        this.imags = imags;
    }

    public String getLost_details() {
        return lost_details;
    }

    public void setLost_details(String lost_details) {
        this.lost_details = lost_details;
    }

    public String getBaby_name() {
        return baby_name;
    }

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getLost_place() {
        return lost_place;
    }

    public void setLost_place(String lost_place) {
        this.lost_place = lost_place;
    }

    public String getLost_time() {
        return lost_time;
    }

    public void setLost_time(String lost_time) {
        this.lost_time = lost_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getParent_telephone() {
        return parent_telephone;
    }

    public void setParent_telephone(String parent_telephone) {
        this.parent_telephone = parent_telephone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getWarning_status() {
        return warning_status;
    }

    public void setWarning_status(int warning_status) {
        this.warning_status = warning_status;
    }
}
