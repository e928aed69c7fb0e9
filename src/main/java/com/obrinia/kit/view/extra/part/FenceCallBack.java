/*
 * Declares callbacks a fence receives as a pull moves through its states: init, pull rate, release
 * to refresh, refreshing, and success or failure.
 */
package com.obrinia.kit.view.extra.part;

public interface FenceCallBack {
    void setInit();

    void onDownRate(float currentRate);

    void setReleaseToRefresh();

    void setRefreshing();

    void setDownToRefresh();

    void setRefreshSuccess();

    void setRefreshFail();

    void setVisiable(boolean isVisiable);

    void setBgColor(int color);
}
