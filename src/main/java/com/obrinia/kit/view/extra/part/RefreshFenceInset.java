/*
 * Declares the fence contract: a height and an orientation flag set up front, then callbacks for
 * init, pull rate, release, refreshing, and success or failure, plus background colour.
 */
package com.obrinia.kit.view.extra.part;

public interface RefreshFenceInset {
    void setFenceHeight(int mFenceHeight);
    void setLand(boolean isLand);//fence是水平还是垂直

    void setInit();

    void onDownRate(float currentRate);

    void setReleaseToRefresh();

    void setRefreshing();

    void setDownToRefresh();

    void setRefreshSuccess();

    void setRefreshFail();

    void setBgColor(int color);
}
