/*
 * Concrete grid that keeps all parent behaviour and only sets 200 ms scrollbar fading and a 10 px
 * scrollbar.
 */
package com.obrinia.kit.view.extra.grid;

import android.content.Context;
import android.util.AttributeSet;

public class LinerGridView extends BounceGridView {

    public LinerGridView(Context context) {
        super(context);
        Init(context);
    }

    public LinerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    private void Init(Context context) {
        setScrollBarFadeDuration(200);
        setScrollBarSize(10);
    }
}
