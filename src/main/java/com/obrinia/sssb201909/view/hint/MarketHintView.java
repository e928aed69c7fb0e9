/*
 * Hint overlay with a loading indicator and an empty view, switched by the BaseHintView calls.
 * Loading shows the indicator and hides the empty view, empty does the reverse, and null hides
 * both. setVisiable acts on the whole overlay, and setBgColor acts on its inner parent view.
 */
package com.obrinia.sssb201909.view.hint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrinia.kit.view.extra.part.BaseHintView;
import com.obrinia.sssb201909.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MarketHintView extends LinearLayout implements BaseHintView {

    AVLoadingIndicatorView mRefreshIv;
    View mEmptyV;
    View mParent;

    public MarketHintView(Context context) {
        super(context);
        ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(l);
        View v = View.inflate(context, R.layout.view_market_hint, null);
        mRefreshIv = v.findViewById(R.id.iv);
        mEmptyV = v.findViewById(R.id.empty);
        mParent = v.findViewById(R.id.parent);
        addView(v, l);
    }

    @Override
    public void showLoadingView() {
        mEmptyV.setVisibility(View.GONE);
        mRefreshIv.show();
    }

    @Override
    public void showEmptyView() {
        // The indicator is hidden here by visibility rather than by hide(), and any view animation
        // on it is cleared.
        mEmptyV.setVisibility(View.VISIBLE);
        mRefreshIv.setVisibility(View.GONE);
        if (mRefreshIv.getAnimation()!=null){
            mRefreshIv.clearAnimation();
        }
    }

    @Override
    public void showNull() {
        mEmptyV.setVisibility(View.GONE);
        // Unlike showEmptyView, this path uses hide().
        mRefreshIv.hide();
    }

    @Override
    public void showNetErroView() {

    }

    @Override
    public void setVisiable(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void relese() {
        // isShown is true only if the indicator and all its ancestors are visible, so a hidden
        // overlay skips the hide call.
        if (mRefreshIv.isShown()) {
            mRefreshIv.hide();
        }
    }

    @Override
    public BaseHintView setBgColor(int bgColor) {
        // Colors the inflated parent, not this outer layout.
        mParent.setBackgroundColor(bgColor);
        return this;
    }
}
