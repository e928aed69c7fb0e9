/*
 * A DBFlow model for the stored position in AppDataBase: a city name plus latitude and longitude,
 * which screens such as the recommend list read back to ask for nearby shops.
 */
package com.obrinia.sssb201909.data;

import com.obrinia.sssb201909.database.AppDataBase;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The last known position. AppDao.saveLocationToDB keeps the table to one row.
 */
@Table(database = AppDataBase.class)
public class LocationEntity extends BaseModel {

    @PrimaryKey(autoincrement = true)
    private int id;
    private String city;
    /**
     * Doubles default to 0, so a row saved without coordinates reads back as (0,0), which
     * RecommendFragment sends just as it does when no position is stored.
     */
    private double longitude;
    private double latitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
