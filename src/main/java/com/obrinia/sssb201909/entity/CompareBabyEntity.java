/*
 * DBFlow table model for one saved comparison result: a baby record with names, age, sex, loss
 * details, string coordinates and image data. Extending BaseModel gives each instance insert and
 * delete, which AppDao uses to replace every row on each save. The getters and setters are the
 * accessors for the private fields. Instances come from callers or from queries, and nothing here
 * validates or converts values.
 */
package com.obrinia.sssb201909.entity;

import com.obrinia.sssb201909.database.AppDataBase;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDataBase.class)
public class CompareBabyEntity extends BaseModel {


    /**
     * The id stays 0 on a new instance until an insert, when the database assigns it. Because the
     * id is auto-increment, rows saved by different saveCompareResult calls never share ids.
     */
    @PrimaryKey(autoincrement = true, quickCheckPrimaryKey = false)
    private int id;

    /**
     * This column is added to existing tables by Migration_CompareBabyEntity as TEXT, so rows
     * written before that migration read it as null.
     */
    private String baby_warning_id;
    private String baby_id;
    private String face_features;
    private String update_time;
    private String lost_time;
    private String lost_place;
    private String lost_details;
    private int status;
    /**
     * baby_name and babyName are separate fields with separate accessors, so setting one leaves
     * the other unchanged.
     */
    private String baby_name;
    private String babyName;
    /**
     * age and sex are plain ints that default to 0 when unset, and nothing here checks their
     * range.
     */
    private int age;
    private int sex;
    private String add_time;
    private String parent_telephone;
    /**
     * Coordinates are kept as strings here, unlike the doubles that saveLocationToDB stores for
     * LocationEntity, so callers must parse them before doing any math.
     */
    private String longitude;
    private String latitude;
    /**
     * The image data is one string, returned as stored. Any list of images inside it is split by
     * the callers, not here.
     */
    private String imags;

    public String getBaby_warning_id() {
        return baby_warning_id;
    }

    public void setBaby_warning_id(String baby_warning_id) {
        this.baby_warning_id = baby_warning_id;
    }

    public String getLost_place() {
        return lost_place;
    }

    public void setLost_place(String lost_place) {
        this.lost_place = lost_place;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImags() {
        return imags;
    }

    public void setImags(String imags) {
        this.imags = imags;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(String baby_id) {
        this.baby_id = baby_id;
    }

    public String getFace_features() {
        return face_features;
    }

    public void setFace_features(String face_features) {
        this.face_features = face_features;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getLost_time() {
        return lost_time;
    }

    public void setLost_time(String lost_time) {
        this.lost_time = lost_time;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getParent_telephone() {
        return parent_telephone;
    }

    public void setParent_telephone(String parent_telephone) {
        this.parent_telephone = parent_telephone;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getBaby_name() {
        return baby_name;
    }

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }

    public String getLost_details() {
        return lost_details;
    }

    public void setLost_details(String lost_details) {
        this.lost_details = lost_details;
    }
}
