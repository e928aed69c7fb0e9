/*
 * A ViewPager that catches any IllegalArgumentException thrown while it handles or intercepts a
 * touch event and prints the stack trace instead of letting it propagate. When that happens, the
 * event is reported as neither handled nor intercepted, and touch dispatch goes on as if the pager
 * had ignored it.
 */
package com.obrinia.sssb201909.ui.browse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ImgViewPager extends ViewPager {

    public ImgViewPager(Context context) {
        super(context);
    }

    public ImgViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        try {
            handled = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // False whenever the superclass threw.
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        try {
            intercepted = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // Same rule as onTouchEvent: false after a caught exception.
        return intercepted;
    }
}
