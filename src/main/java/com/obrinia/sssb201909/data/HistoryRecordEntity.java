/*
 * A DBFlow model for one row of the search-history table in AppDataBase, holding the search text
 * and an id generated when the row is inserted.
 */
package com.obrinia.sssb201909.data;

import com.obrinia.sssb201909.database.AppDataBase;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One search text, stored once by AppDao.addSearchRecordToDB.
 */
@Table(database = AppDataBase.class)
public class HistoryRecordEntity extends BaseModel {

    @PrimaryKey(autoincrement = true)
    private int id;
    /**
     * The text that TransHelper.getHistoryArray turns into a history tag.
     */
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
