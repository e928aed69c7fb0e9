package com.obrinia.kit.view.extra.footer;

/**
 * Load-more footer states: loading, loaded (true) or failed (false), and no more pages.
 */
public interface RefreshFooterInset {
    void onRefreshing();

    void onRefreshed(boolean isSuccess);

    void onFinish();
}
