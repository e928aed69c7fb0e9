package com.obrinia.sssb201909.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns stored rows into what the screens show.
 */
public class TransHelper {

    /**
     * 搜索记录 -> 标签文字, in the rows' order; null gives an empty list.
     */
    public static List<String> getHistoryArray(List<HistoryRecordEntity> records) {
        List<String> names = new ArrayList<>();
        if (records == null) return names;
        for (HistoryRecordEntity record : records) {
            names.add(record.getName());
        }
        return names;
    }
}
