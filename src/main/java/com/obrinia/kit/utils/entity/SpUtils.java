/*
 * Stores app-wide values in one private preference file opened through the SmallUtils context. put
 * picks the editor method by the value's runtime type and get reads by the default's type; the
 * user id and login token helpers store and read strings. Every write goes through apply.
 */
package com.obrinia.kit.utils.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrinia.kit.utils.SmallUtils;

/**
 * 应用级偏好：put 保留值的类型，get 按默认值的类型取
 */
public class SpUtils {

    /**
     * SharedPreferenceUtils opens this same file, so its clear empties these values too.
     */
    public static final String FILE_NAME = "sp_obrinia";
    private static final String USER_ID = "userId";
    private static final String LOGIN_TOKEN = "loginToken";

    private static SharedPreferences sp() {
        return SmallUtils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    // null 即删除该键
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Double) {
            // Doubles are kept as text, e.g. 2.5 as "2.5", and get parses them back when the
            // default is a Double; longs, floats and other types also fall to toString below.
            editor.putString(key, String.valueOf(value));
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        // An absent key returns the default before any type check, so getString on a missing key
        // gives "".
        if (!sp.contains(key)) return defaultValue;
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Double) return Double.valueOf(sp.getString(key, String.valueOf(defaultValue)));
        if (defaultValue instanceof String) return sp.getString(key, (String) defaultValue);
        // A null or other-typed default returns whatever the file holds for the key, of any type.
        return sp.getAll().get(key);
    }

    public static String getString(String key) {
        return (String) get(key, "");
    }

    public static String getUserId() {
        return getString(USER_ID);
    }

    public static void putUserId(String userId) {
        put(USER_ID, userId);
    }

    public static String getLoginToken() {
        return getString(LOGIN_TOKEN);
    }

    public static void putLoginToken(String loginToken) {
        put(LOGIN_TOKEN, loginToken);
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
