/*
 * Compound button of an ImageView under a TextView, both filling the frame and centred. The text
 * and its colour come from the layout's android:text and android:textColor, or from setText later.
 * setOnClickListener wraps the given listener so that clicks closer than LIMIT to the last
 * accepted one are dropped.
 */
package com.obrinia.kit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Button with an image and a text; a click coming within LIMIT ms of the last one is ignored.
 */
public class LimitButton extends FrameLayout {

    private static final long LIMIT = 500;
    private final ImageView mImageView;
    private final TextView mTextView;
    /**
     * Uptime in ms of the last click passed on to the listener; 0 means none yet.
     */
    private long lastClick;

    public LimitButton(Context context) {
        this(context, null);
    }

    public LimitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The attribute ids must be in ascending order: textColor comes before text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.text});
        if (a.hasValue(0)) mTextView.setTextColor(a.getColorStateList(0));
        if (a.hasValue(1)) mTextView.setText(a.getText(1));
        a.recycle();
        // Makes the frame take clicks even before a listener is set.
        setClickable(true);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // A null listener clears the handler instead of being wrapped.
        super.setOnClickListener(l == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                // Uptime never goes back. Clicks at 1000 and 1300 ms: the second is dropped and
                // lastClick stays 1000, so a click at 1550 passes; dropped clicks do not restart
                // the window.
                if (lastClick != 0 && now - lastClick < LIMIT) return;
                lastClick = now;
                l.onClick(v);
            }
        });
    }
}
