/*
 * Base for load-more footers: a LinearLayout that subclasses fill and update through the three
 * RefreshFooterInset calls.
 */
package com.obrinia.kit.view.extra.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Footer view a list adds under its rows.
 */
public abstract class BaseFooterView extends LinearLayout implements RefreshFooterInset {

    public BaseFooterView(Context context) {
        super(context);
    }

    public BaseFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
