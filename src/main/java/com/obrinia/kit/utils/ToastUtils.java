/*
 * Shows short or custom-length toasts with the context saved by SmallUtils.init.
 */
package com.obrinia.kit.utils;

import android.widget.Toast;

/**
 * 吐司
 */
public class ToastUtils {

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg, int duration) {
        Toast.makeText(SmallUtils.getContext(), msg, duration).show();
    }
}
