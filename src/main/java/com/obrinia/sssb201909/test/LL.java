/*
 * Thin logging helpers that write verbose entries under the fixed tag held in TAG: V skips null or
 * empty text, and stringArray logs every list element prefixed with its index.
 */
package com.obrinia.sssb201909.test;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class LL {
    private static String TAG = "ly";

    public static void V(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Log.v(TAG, content);
    }

    public static void stringArray(ArrayList<String> strings) {
        for (int i = 0; i < strings.size(); i++) {
            Log.v(TAG, "i=" + i + "   ---- " + strings.get(i));
        }
    }
}
