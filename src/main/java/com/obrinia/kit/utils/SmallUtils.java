/*
 * Holds the application Context for tools that take none; init must run before ToastUtils,
 * NetworkUtils or SpUtils are used, or getContext returns null.
 */
package com.obrinia.kit.utils;

import android.app.Application;
import android.content.Context;

/**
 * 工具初始化：保存应用 Context，供不带 Context 的工具（ToastUtils、NetworkUtils、SpUtils）使用
 */
public class SmallUtils {

    private static Context sContext;

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
