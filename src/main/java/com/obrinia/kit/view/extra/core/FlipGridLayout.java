/*
 * Rebuilds a FrameLayout holding a bouncing grid, an optional fence and an optional hint view from
 * one GridParams, then updates the hint after each data refresh. setParams creates the grid, so it
 * must run before notifyRefresh or getFlipableView are of use. Children are added fence, hint,
 * then grid, so the grid is drawn above both.
 */
package com.obrinia.kit.view.extra.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obrinia.kit.part.SelectorBuilder;
import com.obrinia.kit.view.extra.fence.BaseFence;
import com.obrinia.kit.view.extra.grid.BounceGridView;
import com.obrinia.kit.view.extra.grid.LinerGridView;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.kit.view.extra.part.BaseHintView;

public class FlipGridLayout extends FrameLayout {

    private Context context;

    private LinerGridView mContentView;
    private BaseHintView mHintView;
    private BaseFence mFence;

    public FlipGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * Null params leave the current children untouched; any other call removes every child and
     * builds a new grid, so calling it again discards the previous grid and its listeners.
     */
    public void setParams(GridParams params) {
        if (params == null) {
            return;
        }

        /**重置 更新参数 */
        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        removeAllViews();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //content & fence
        mContentView = new LinerGridView(context);
        setContentViewParams(mContentView, params);


        if (params.getFence() != null) {
            BaseFence fence = params.getFence();
            // Fence height is given in dp and truncated to pixels; for example 50 at density 1.5
            // gives 75.
            fence.setFenceHeight((int)(params.getFenceHeight() * density));
            fence.setBgColor(params.getFenceBackgroundColor());

            // The grid gets the same pixel height and uses the fence as its listener, so both
            // agree on the fence size.
            mContentView.setFenceHeight((int)(params.getFenceHeight() * density));
            mContentView.setFenceListner(fence);
            this.addView(fence, lp);
        }


        //hint
        if(params.getHint() != null) {
            mHintView = params.getHint();
            View hintView = (View) mHintView;
            //监听带有弹簧效果的 overScrollBy 附加属性 hintView scroll 
            mContentView.setOnOverScrollListner(new BounceGridView.OverScrollListner() {
                @Override
                public void onOverScroll(int deltaY) {
                    hintView.scrollTo(0, deltaY);
                }
            });

            if (params.isShowLoadingView()) {
                mHintView.showLoadingView();
            }
            this.addView(hintView, lp);
        }

        this.addView(mContentView, lp);
    }

    /**
     * Copies grid settings from params onto the new grid; each optional listener is set only when
     * it is non-null.
     */
    private void setContentViewParams(LinerGridView contentView, GridParams params) {
        contentView.isNeedBounce(params.isNeedBounce());
        contentView.setNumColumns(params.getNumColumns());
        contentView.setAdapter(params.getAdapter());
        contentView.isNeedFooter(params.isNeedFooterRefresh());

        Drawable drawable = null;
        //颜色选择
        if (params.getSelectorColor() != 0 && context != null) {
            drawable 
                    = new SelectorBuilder(context)
                    .pressSlidColor(context.getResources().getColor(params.getSelectorColor()))
                    .create();
        }
        contentView.setSelector(drawable == null ? new ColorDrawable(Color.TRANSPARENT) : drawable);

        if (!params.isVerticalScrollBarEnabled()) {
            contentView.setVerticalScrollBarEnabled(false);
        }
        if (params.getRefresh() != null) {
            contentView.setOnRefreshListener(params.getRefresh());
        }

        if (params.getOnitem() != null) {
            contentView.setOnItemClickListener(params.getOnitem());
        }

        if (params.getOverScrollListner() != null) {
            contentView.setOnOverScrollListner(params.getOverScrollListner());
        }

        if (params.getOnscrollListner() != null) {
            contentView.setOnScrollListener(params.getOnscrollListner());
        }

        if (params.getRefreshFooterInset() != null) {
            contentView.setFooterListner(params.getRefreshFooterInset());
        }
    }

    public LinerGridView getFlipableView() {
        return mContentView;
    }

    /**
     * Passes the refresh to the grid, then picks the hint state: later pages hide it, and the
     * first page shows the network-error or empty view when the adapter list is null or empty,
     * else hides it. For example, a first-page refresh with an empty list and isShowNetErro false
     * shows the empty view.
     */
    public void notifyRefresh(RefreshParams params) {
        if (params == null) {
            return;
        }
        mContentView.refresh(params);
        if (mHintView != null) {
            if (!params.isFirstPage()) {
                mHintView.showNull();
            } else {
                if (params.getAdapter().mList == null || params.getAdapter().mList.size() == 0) {
                    if (params.isShowNetErro()) {
                        mHintView.showNetErroView();
                    }else {
                        mHintView.showEmptyView();
                    }
                } else {
                    mHintView.showNull();
                }
            }
        }
    }
}
