/*
 * Placeholder hint view with no children whose BaseHintView calls all do nothing, so it shows no
 * loading, empty or error state. setBgColor only returns itself, so calls can still be chained.
 */
package com.obrinia.sssb201909.view.hint;

import android.content.Context;
import android.widget.LinearLayout;

import com.obrinia.kit.view.extra.part.BaseHintView;

public class VidioHintView extends LinearLayout implements BaseHintView {

    public VidioHintView(Context context) {
        super(context);
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showNull() {

    }

    @Override
    public void showNetErroView() {

    }

    @Override
    public void setVisiable(int visibility) {

    }

    @Override
    public void relese() {

    }

    @Override
    public BaseHintView setBgColor(int bgColor) {
        return this;
    }
}
