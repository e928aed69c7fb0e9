/*
 * Wraps the preference file SpUtils also uses (SpUtils.FILE_NAME), so clear wipes every SpUtils
 * value, user id and login token included; instance builds a new wrapper each call.
 */
package com.obrinia.kit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrinia.kit.utils.entity.SpUtils;

/**
 * 与 SpUtils 同一个偏好文件
 */
public class SharedPreferenceUtils {

    private final SharedPreferences sp;

    private SharedPreferenceUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SpUtils.FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtils instance(Context context) {
        return new SharedPreferenceUtils(context);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
