/*
 * Hint overlay with one image and one text that are only ever shown or hidden together:
 * showEmptyView shows both and showNull hides both. The loading, network-error, visibility and
 * release calls do nothing here, and setBgColor leaves the color unchanged.
 */
package com.obrinia.sssb201909.view.hint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrinia.kit.view.extra.part.BaseHintView;
import com.obrinia.sssb201909.R;

public class CompareHintView extends LinearLayout implements BaseHintView {

    View img;
    View tv;

    public CompareHintView(Context context) {
        super(context);

        // Inflated without a parent, so it takes the match-parent params when it is added below.
        View v = View.inflate(context, R.layout.view_compare_hint, null);
        img = v.findViewById(R.id.img);
        tv = v.findViewById(R.id.tv);

        ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(l);
        addView(v, l);
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showEmptyView() {
        img.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNull() {
        img.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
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
        // Returns itself for chaining without applying the color.
        return this;
    }
}
