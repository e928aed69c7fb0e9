/*
 * Static helpers that read and write the app's local tables through DBFlow's SQLite query builder:
 * cargo type tags, search history, one stored location and saved comparison results. The
 * cache-style writers for tags and comparison results clear their table before inserting, so
 * readers see only the latest batch. The class holds no state, and each call runs its own queries.
 */
package com.obrinia.sssb201909.database;

import android.text.TextUtils;

import com.obrinia.kit.utils.ArrayUtils;
import com.obrinia.sssb201909.data.HistoryRecordEntity;
import com.obrinia.sssb201909.data.HistoryRecordEntity_Table;
import com.obrinia.sssb201909.data.LocationEntity;
import com.obrinia.sssb201909.entity.CompareBabyEntity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class AppDao {

    /**
     * 缓存标签信息
     *
     * @param cargoTypes 标签数组
     */
    public static void cacheCargoType(ArrayList<CargoTypeEntity> cargoTypes) {
        // A null list returns before the delete, so existing tags are kept, while an empty list
        // clears the table and inserts nothing.
        if (cargoTypes == null) return;
        // All rows are removed first so the table holds only the newest batch, not a merge with
        // older tags.
        SQLite.delete().from(CargoTypeEntity.class).execute();
        for (int i = 0; i < cargoTypes.size(); i++) {
            cargoTypes.get(i).insert();
        }
    }

    public static CargoTypeEntity[] getCargoTypesFromDB() {
        List<CargoTypeEntity> types = SQLite.select().from(CargoTypeEntity.class).queryList();
        return ArrayUtils.listToArray(types, CargoTypeEntity.class);
    }

    public static void addSearchRecordToDB(String msg) {
        // Null or empty text is ignored. A row whose name already equals msg blocks the insert, so
        // each search term is stored once.
        if (TextUtils.isEmpty(msg)) return;
        HistoryRecordEntity historyRecord = SQLite.select().from(HistoryRecordEntity.class)
                .where(HistoryRecordEntity_Table.name.eq(msg)).querySingle();
        if (historyRecord == null) {
            SQLite.insert(HistoryRecordEntity.class)
                    .columns(HistoryRecordEntity_Table.name)
                    .values(msg).execute();
        }
    }

    public static List<HistoryRecordEntity> quearyHistoryRecods() {
        // Rows come back newest first by descending id and are capped at 16, so older terms stay
        // in the table but are not returned.
        return SQLite.select().from(HistoryRecordEntity.class)
                .orderBy(HistoryRecordEntity_Table.id, false)
                .limit(16)
                .queryList();
    }


    //地区选择

    /**
     * 保存地址信息
     *
     * @param longitude 经度
     * @param latitude  纬度
     * @param city      地址
     */
    public static void saveLocationToDB(double longitude, double latitude, String city) {
        // Only one location row is kept. The first row found is updated in place, and a new row is
        // inserted only when the table is empty.
        LocationEntity storedLocation = SQLite.select().from(LocationEntity.class).querySingle();
        if (storedLocation != null) {
            storedLocation.setCity(city);
            storedLocation.setLongitude(longitude);
            storedLocation.setLatitude(latitude);
            storedLocation.update();
        } else {
            LocationEntity locationEntity = new LocationEntity();
            locationEntity.setCity(city);
            locationEntity.setLongitude(longitude);
            locationEntity.setLatitude(latitude);
            locationEntity.insert();
        }
    }

    public static LocationEntity getLocationFromDB() {
        return SQLite.select().from(LocationEntity.class).querySingle();
    }

    public static void saveCompareResult(ArrayList<CompareBabyEntity> compareResults) {
        //清空所有之前的对比结果
        List<CompareBabyEntity> babyEntities = SQLite.select().from(CompareBabyEntity.class).queryList();
        // Old rows are deleted one by one before the new ones are inserted. compareResults must be
        // non-null, because the insert loop dereferences it after the old rows are already gone.
        if (babyEntities.size() > 0) {
            for (CompareBabyEntity entity : babyEntities) {
                entity.delete();
            }
        }

        for (CompareBabyEntity baby : compareResults) {
            baby.insert();
        }
    }

    //获取对比结果--宝宝列表
    public static List<CompareBabyEntity> getCompareBabyList() {
        return SQLite.select().from(CompareBabyEntity.class).queryList();
    }
}
