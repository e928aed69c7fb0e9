package com.obrinia.sssb201909.base;

import android.content.Context;

/**
 * Contract for screens that can show or hide a loading dialog and give a Context.
 */
public interface BaseView {
    /**
     * 显示加载框
     */
    void showLoadingDialog(String msg);
    Context getContext();
    /**
     * 关闭加载框
     */
    void hideLoadingDialog();
}
