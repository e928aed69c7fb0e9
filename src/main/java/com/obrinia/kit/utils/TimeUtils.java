/*
 * Formats dates and durations as text in the default locale, building a new SimpleDateFormat on
 * each call.
 */
package com.obrinia.kit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间
 */
public class TimeUtils {

    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static String dateToStringYYYYMMDDHHMM(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    // 毫秒 -> 分:秒
    public static String LongTo00SS(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59: 3725000 ms is 3725 s, printed "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
