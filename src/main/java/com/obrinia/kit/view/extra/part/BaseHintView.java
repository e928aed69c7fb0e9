/*
 * Declares a hint view that shows loading, network error, empty or nothing, with visibility and
 * chained background colour.
 */
package com.obrinia.kit.view.extra.part;

public interface BaseHintView {
    void showLoadingView();
    void showNetErroView();
    void showEmptyView();
    void showNull();
    void relese();
    void setVisiable(int visibility);
    BaseHintView setBgColor(int bgColor);
}
