package com.obrinia.kit.view.extra.fence;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Head fence shown behind a list; its children take the top mFenceHeight px.
 */
public abstract class BaseFence extends FrameLayout implements RefreshFenceInset {

    protected int mFenceHeight;
    protected boolean isLand;

    public BaseFence(Context context) {
        super(context);
    }

    public BaseFence(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFenceHeight(int mFenceHeight) {
        this.mFenceHeight = mFenceHeight;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.height = mFenceHeight;
            child.setLayoutParams(lp);
        }
    }

    @Override
    public void setLand(boolean isLand) {
        this.isLand = isLand;
    }

    @Override
    public void setVisiable(boolean isVisiable) {
        setVisibility(isVisiable ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }
}
