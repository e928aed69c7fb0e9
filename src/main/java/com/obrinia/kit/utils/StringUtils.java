/*
 * Lenient integer parsing and null-safe string equality.
 */
package com.obrinia.kit.utils;

/**
 * 字符串
 */
public class StringUtils {

    // 无法解析时为 0
    public static int toInteger(String str) {
        try {
            // null, "", "abc" and "1.5" all reach the catch and give 0; " 42 " gives 42.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // 空安全的相等
    public static boolean isAlike(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
