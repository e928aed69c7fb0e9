/*
 * Runs under Robolectric and checks three replace-on-save rules of AppDao in one pass: the stored
 * location keeps a single row that the latest save overwrites, each cargo-type cache call with a
 * non-null list replaces the earlier list, and each compare-result save replaces the earlier
 * babies.
 */
package com.obrinia.sssb201909.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obrinia.sssb201909.data.LocationEntity;
import com.obrinia.sssb201909.entity.CompareBabyEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The save/query rules of AppDao on the database App.onCreate sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDaoTest {

    @Test
    public void locationKeepsOneRowAndCachesAreReplaced() {
        // The location table starts empty, so the first save creates the row.
        assertNull(AppDao.getLocationFromDB());
        AppDao.saveLocationToDB(113.2, 23.1, "广州");
        AppDao.saveLocationToDB(121.5, 31.2, "上海");
        LocationEntity location = AppDao.getLocationFromDB();
        // Id 1 after two saves shows the second save overwrote the first row instead of adding
        // another.
        assertEquals(1, location.getId());
        assertEquals("上海", location.getCity());
        assertEquals(121.5, location.getLongitude(), 0);
        assertEquals(31.2, location.getLatitude(), 0);

        AppDao.cacheCargoType(new ArrayList<>(Arrays.asList(tag(3, "童装"), tag(7, "玩具"))));
        AppDao.cacheCargoType(new ArrayList<>(Arrays.asList(tag(7, "玩具"), tag(9, "图书"))));
        // A null list is ignored: the tags 7 and 9 from the previous call stay cached.
        AppDao.cacheCargoType(null);
        CargoTypeEntity[] tags = AppDao.getCargoTypesFromDB();
        assertArrayEquals(new Object[]{7, "玩具", 9, "图书"},
                new Object[]{tags[0].getTagId(), tags[0].getTagName(), tags[1].getTagId(), tags[1].getTagName()});
        // An empty list does replace the cache, leaving no tags.
        AppDao.cacheCargoType(new ArrayList<>());
        assertEquals(0, AppDao.getCargoTypesFromDB().length);

        AppDao.saveCompareResult(new ArrayList<>(Arrays.asList(baby("A"), baby("B"))));
        // Saving only C drops A and B.
        AppDao.saveCompareResult(new ArrayList<>(Arrays.asList(baby("C"))));
        List<CompareBabyEntity> babies = AppDao.getCompareBabyList();
        assertEquals(1, babies.size());
        assertEquals("C", babies.get(0).getBaby_name());
    }

    private static CargoTypeEntity tag(int id, String name) {
        CargoTypeEntity tag = new CargoTypeEntity();
        tag.setTagId(id);
        tag.setTagName(name);
        return tag;
    }

    private static CompareBabyEntity baby(String name) {
        CompareBabyEntity baby = new CompareBabyEntity();
        baby.setBaby_name(name);
        baby.setAge(4);
        return baby;
    }
}
