/*
 * Horizontally scrolling row of text tabs built from a LandHorizonParams, where at most one tab is
 * styled as checked. setParams rebuilds the tabs and selects the primary index. Tab clicks go
 * through the same checked method, which restyles every tab and reports the index to the params'
 * accepter. The row stays empty until setParams receives non-empty data. Choosing the current tab
 * again is ignored, and selections less than 800 ms apart are dropped.
 */
package com.obrinia.sssb201909.view.landhorizon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinia.sssb201909.R;

public class LandHorizon extends HorizontalScrollView {

    private LinearLayout mContentll;
    private TextView[] mTvs = null;
    private LandHorizonParams mParams;
    private float density;
    private Context context;

    public LandHorizon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMyself(context);
    }

    private void initMyself(Context context) {
        this.context = context;
        // Converts the dp values from the params to pixels; with density 3, a padding of 10 gives
        // 30 px.
        density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        mContentll = new LinearLayout(context);
        // A WRAP_CONTENT width lets the row grow past the screen so it can scroll.
        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mContentll.setLayoutParams(l);
        addView(mContentll);
    }

    public void setParams(LandHorizonParams params) {
        // Null params, or null or empty data, are ignored, leaving any earlier tabs and selection
        // in place.
        if (params == null || params.getData() == null || params.getData().length < 1) {
            return;
        }
        mParams = params;
        setHorizontalScrollBarEnabled(mParams.isHorizonBarNeed());
        setPadding((int) (mParams.getPaddingStart() * density),
                (int) (mParams.getPaddingTop() * density),
                (int) (mParams.getPaddingEnd() * density),
                (int) (mParams.getPaddingBottom() * density));
        // An itemWidth of 0 means wrap content; every tab shares this one LayoutParams object.
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(params.getItemWidth() == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : (int) (params.getItemWidth() * density), LinearLayout.LayoutParams.MATCH_PARENT);
        // Half the item space goes on each side, using integer division: itemSpace 10 at density 2
        // gives 5 × 2 = 10 px per side, while itemSpace 5 gives 2 × 2 = 4 px.
        l.setMargins((int) (density * (mParams.getItemSpace() / 2)), 0, (int) (density * (mParams.getItemSpace() / 2)), 0);
        // New tabs replace those of an earlier call, and their default selection is applied afresh.
        mContentll.removeAllViews();
        currentIndex = -1;
        lastCheckedTimeMillis = -1;
        mTvs = new TextView[params.getData().length];
        for (int i = 0; i < params.getData().length; i++) {
            TextView tv = new TextView(context);
            tv.setText(params.getData()[i]);
            tv.setPadding((int) (mParams.getItemPaddingStart() * density),
                    (int) (mParams.getItemPaddingTop() * density),
                    (int) (mParams.getItemPaddingEnd() * density),
                    (int) (mParams.getItemPaddingBottom() * density));
            tv.setLayoutParams(l);
            tv.setGravity(Gravity.CENTER);
            mContentll.addView(tv);
            mTvs[i] = tv;
            tv.setOnClickListener(onclick);
            // The click listener reads this position tag to find which tab was tapped.
            tv.setTag(R.id.TAG_POSITION, i);
        }
        // Applies the default selection and fires the accepter for it.
        checked(params.getPrimaryIndex());
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the index stored in setParams.
            int position = (int) v.getTag(R.id.TAG_POSITION);
            checked(position);
        }
    };

    /**
     * Index of the checked tab, -1 before any selection; both setParams and clicks update it.
     */
    private int currentIndex = -1;
    /**
     * Time of the last accepted selection; -1 lets the first selection always pass the 800 ms
     * check.
     */
    private long lastCheckedTimeMillis=-1;

    private void checked(int index) {
        // Choosing the checked tab again neither restyles the tabs nor calls the accepter.
        if (index == currentIndex) {
            return;
        }
        long now = System.currentTimeMillis();
        // Drops a selection within 800 ms of the last one: a click at 1500 ms after a selection at
        // 1000 ms gives 500 < 800 and is ignored, which also catches a click soon after setParams.
        if (now - lastCheckedTimeMillis < 800) {
            return;
        }
        lastCheckedTimeMillis=now;
        if (mTvs == null || mParams == null) return;
        // An index outside the tabs leaves every tab unchecked, but the index is still stored and
        // reported.
        for (int i = 0; i < mTvs.length; i++) {
            if (i == index) {
                mTvs[i].setTextColor(mParams.getCheckedTxtColor());
                mTvs[i].setBackgroundResource(mParams.getCheckedBackgoundDrawableSrc());
            } else {
                mTvs[i].setTextColor(mParams.getUncheckedTxtColor());
                mTvs[i].setBackgroundResource(mParams.getNormalBackgoundDrawableSrc());
            }
        }
        currentIndex = index;
        // A null accepter only skips the callback; the styling above stays applied.
        if (mParams.getAccepter() != null) {
            mParams.getAccepter().accept(index);
        }
    }

}
