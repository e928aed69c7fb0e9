/*
 * A DBFlow model caching one goods tag in AppDataBase; RecommendFragment reads the cached tags to
 * build its tag menu and sends the chosen tagId with each list request.
 */
package com.obrinia.sssb201909.database;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A goods tag as findAllGoodsTag returns it ({tagId, tagName}), cached by AppDao.cacheCargoType.
 */
@Table(database = AppDataBase.class)
public class CargoTypeEntity extends BaseModel {

    /**
     * The tag id is also the primary key, so the id stored here is the one later passed to
     * recommendList.
     */
    @PrimaryKey(autoincrement = true)
    private int tagId;
    private String tagName;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
