/*
 * A horizontal scroll bar holding one row of text items built from LandHorizonParams. setParams
 * fills a single LinearLayout child, reusing item views cached from the previous fill, and tags
 * each item with its index. A tap goes through the shared click listener to clickItem, which
 * recolours every text view by its checked or unchecked state and passes the index to the
 * PositionAccepter. setParams must run before any tap, because mTvs and params are null until
 * then.
 */
package com.obrinia.kit.view.horizonscroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinia.kit.R;
import com.obrinia.kit.view.part.PositionAccepter;

import java.util.ArrayList;

/**
 * 水平滚动栏
 */

public class LandHorizon extends HorizontalScrollView {

    private Animation mAnim;
    private ArrayList<TextView> mTvs = null;
    private PositionAccepter ac = null;
    private Context context = null;
    private LinearLayout mContentll = null;
    private View mBar = null;
    private ValueAnimator anim = null;
    private int currentPosition = 0;
    /**
     * Screen density used to turn itemWidth dp into pixels; the constructor replaces the 3f
     * default with the real value.
     */
    private float density = 3f;


    /**
     * One listener is shared by all items; it reads back the index stored under TAG_POSITION by
     * setParams.
     */
    View.OnClickListener onclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.TAG_POSITION);
            clickItem(position);
        }

    };
    /**
     * Detached item views waiting for reuse, so refilling the row does not inflate again.
     */
    private ArrayList<View> cache = new ArrayList<View>();
    private LandHorizonParams params = null;


    public LandHorizon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        initView();
    }

    /**
     * Adds the single LinearLayout row once; every item goes into it, which keeps the scroll view
     * at the one child it allows.
     */
    private void initView() {

        if (mContentll == null) {
            mContentll = new LinearLayout(context);
            mContentll.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
            addView(mContentll);

        }
    }

    /**
     * Marks only the item at position as checked and greys the rest; if params is null the loop
     * stops at once and only the accepter is told.
     */
    private void clickItem(int position) {


        for (int i = 0; i < mTvs.size() && params != null ; i++) {
            if (i == position) {
                mTvs.get(i).setTextColor(params.checkedTxtColor);
            } else {
                mTvs.get(i).setTextColor(params.uncheckedTxtColor);
            }
        }
        if (ac != null) ac.accept(position);



    }




    /**
     * Moves every current child into the cache before detaching them all, so the next fill can
     * reuse them.
     */
    private void removeContent() {
        for (int i = 0; i < mContentll.getChildCount(); i++) {
            cache.add(mContentll.getChildAt(i));
        }
        mContentll.removeAllViews();
    }

    /**
     * Takes the oldest cached view first, and inflates item_scap only when the cache is empty.
     */
    private View getItemView() {
        View v = null;
        if (cache.size() > 0) {
            v = cache.get(0);
            cache.remove(0);
        } else {
            v = View.inflate(context, R.layout.item_scap, null);
        }

        return v;
    }




    /**
     * Nothing is rebuilt when data is null, but params and the accepter are still replaced. Each
     * item is itemWidth dp wide, so 70 at density 3 gives 210 px, and fills the row's height.
     */
    public void setParams(LandHorizonParams params) {
        this.params = params;
        ac = params.accepter;
        if (params.data != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (params.itemWidth * density), FrameLayout.LayoutParams
                    .MATCH_PARENT);
            removeContent();
            mContentll.setWeightSum(params.data.length);
            if (mTvs == null) {
                mTvs = new ArrayList<>();
            }
            // Text views are rebuilt in data order, so list index i matches the position tag i.
            // The item at primaryIndex starts checked.
            mTvs.clear();

            for (int i = 0; i < params.data.length; i++) {
                View view = getItemView();
                TextView tv = view.findViewById(R.id.tv);
                tv.setText(params.data[i]);
                tv.setTextColor(i == params.primaryIndex ? params.checkedTxtColor : params.uncheckedTxtColor);
                mTvs.add(tv);

                view.setOnClickListener(onclick);

                view.setTag(R.id.TAG_POSITION, i);

                mContentll.addView(view, lp);
            }

        }
    }




}
