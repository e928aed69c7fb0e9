package com.obrinia.sssb201909.ui.browse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that survives IllegalArgumentException from its own touch handling instead of
 * crashing.
 */
public class ImgViewPager extends ViewPager {

    public ImgViewPager(Context context) {
        super(context);
    }

    public ImgViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An exception from super is logged and swallowed; the event then counts as unhandled
        // (false).
        boolean waitForHorzScroll = false;
        try {
            waitForHorzScroll = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return waitForHorzScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Same guard for interception: on exception the event is not intercepted.
        boolean isReadyForScroll = false;
        try {
            isReadyForScroll = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return isReadyForScroll;
    }
}
