/*
 * Copies lists into arrays: strings directly, and any element type through an array built from its
 * class.
 */
package com.obrinia.kit.utils;

import java.lang.reflect.Array;
import java.util.List;

/**
 * 列表转数组
 */
public class ArrayUtils {

    public static String[] stringListToArray(List<String> list) {
        return list.toArray(new String[0]);
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] listToArray(List<T> list, Class<T> clazz) {
        return list.toArray((T[]) Array.newInstance(clazz, list.size()));
    }
}
