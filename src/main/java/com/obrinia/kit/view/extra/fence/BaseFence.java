/*
 * Base for the refresh header. setFenceHeight resizes every current child to the given height,
 * setVisiable switches between VISIBLE and INVISIBLE, setBgColor paints the background and setLand
 * does nothing. Subclasses add the children and the state methods.
 */
package com.obrinia.kit.view.extra.fence;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Head fence shown behind a list; its children take the top mFenceHeight px.
 */
public abstract class BaseFence extends FrameLayout implements RefreshFenceInset {

    public BaseFence(Context context) {
        super(context);
    }

    @Override
    public void setFenceHeight(int mFenceHeight) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.height = mFenceHeight;
            child.setLayoutParams(lp);
        }
    }

    @Override
    public void setLand(boolean isLand) {
    }

    @Override
    public void setVisiable(boolean isVisiable) {
        // INVISIBLE rather than GONE keeps the fence's space in the layout.
        setVisibility(isVisiable ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }
}
