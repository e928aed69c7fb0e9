/*
 * Builds a FrameLayout around a bouncing list, with an optional fence and hint, from one
 * FlipParams, and exposes the list through ISettingSupport's getFlipableView. setParams creates
 * the list and must be called before notifyRefresh, which forwards refresh data to the list and
 * then updates the hint. Fence, hint and list are added in that order, so the list is drawn above
 * the others.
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
import com.obrinia.kit.view.extra.list.BounceListView;
import com.obrinia.kit.view.extra.list.LinerListView;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.kit.view.extra.part.BaseHintView;
import com.obrinia.kit.view.extra.part.ISettingSupport;

public class FlipLayout extends FrameLayout implements ISettingSupport {

    private Context context;

    private LinerListView mContentView;
    private BaseHintView mHintView;
    private BaseFence mFence;

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * Null params keep the current layout; any other call removes all children and replaces the
     * list, so listeners and header views on the old list are dropped.
     */
    public void setParams(FlipParams params) {
        if (params == null) {
            return;
        }

        /**重置 更新参数 */
        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        removeAllViews();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //content
        mContentView = new LinerListView(context);
        setContentViewParams(mContentView, params);


        //fence
        if (params.getFence() != null) {
            BaseFence fence = params.getFence();
            // Fence height is in dp and truncated after scaling; for example 48 at density 2.75
            // gives 132.
            fence.setFenceHeight((int)(params.getFenceHeight() * density));
            fence.setBgColor(params.getFenceBackgroundColor());

            // The list uses the same pixel height as the fence and reports to it as its fence
            // listener.
            mContentView.setFenceHeight((int)(params.getFenceHeight() * density));
            mContentView.setFenceListner(fence);
            this.addView(fence, lp);
        }


        //hint
        if(params.getHint() != null) {
            BaseHintView hint = params.getHint();
            mHintView = hint;
            // Scrolls the hint by the list's overscroll delta so it tracks the pull; this is set
            // after setContentViewParams, so it is the later of the two setOnOverScrollListner
            // calls.
            mContentView.setOnOverScrollListner(new BounceListView.OverScrollListner() {
                @Override
                public void onOverScroll(int deltaY) {
                    ((View)hint).scrollTo(0, deltaY);
                }
            });

            if (params.isShowLoadingView()) {
                hint.showLoadingView();
            }
            this.addView((View)hint, lp);
        }

        this.addView(mContentView, lp);
    }

    /**
     * Copies list settings from params onto the new list; each optional listener or header view is
     * applied only when it is non-null.
     */
    private void setContentViewParams(LinerListView contentView, FlipParams params) {
        contentView.isNeedBounce(params.isNeedBounce());
        contentView.isNeedFooter(params.isNeedFooter());
        if (params.getRefresh() != null) {
            contentView.setOnRefreshListener(params.getRefresh());
        }

        if (params.getOnitem() != null) {
            contentView.setOnItemClickListener(params.getOnitem());
        }

        contentView.setAdapter(params.getAdapter());
        
        
        //设置footerView 纯色背景
        if (params.getFooterBackgroundColor() != 0 && params.isNeedFooter()) {
            contentView.setFooterBgColor(params.getFooterBackgroundColor());
        }

        Drawable drawable = null;
        //颜色选择
        if (params.getSelectorColor() != 0 && context != null) {
            drawable 
                    = new SelectorBuilder(context)
                    .pressSlidColor(context.getResources().getColor(params.getSelectorColor()))
                    .create();
        }
        contentView.setSelector(drawable == null ? new ColorDrawable(Color.TRANSPARENT) : drawable);
        // Dividers are always removed for this list, unlike the expandable list, where a flag
        // decides.
        contentView.setDivider(null);
        if (!params.isVerticalScrollBarEnabled()) {
            contentView.setVerticalScrollBarEnabled(false);
        }

        if (params.getHeadView() != null) {
            contentView.addHeaderView(params.getHeadView());
        }

        if (params.getOverScrollListner() != null) {
            contentView.setOnOverScrollListner(params.getOverScrollListner());
        }
        
        if (params.getOnscrollListner() != null) {
            contentView.setOnScrollListener(params.getOnscrollListner());
        }

        if (params.getOnitemLong() != null) {
            contentView.setOnItemLongClickListener(params.getOnitemLong());
        }
    }

    @Override
    public LinerListView getFlipableView() {
        return mContentView;
    }

    /**
     * Null params do nothing; otherwise the list refreshes before the hint is updated.
     */
    public void notifyRefresh(RefreshParams params) {
        if (params == null) {
            return;
        }
        mContentView.refresh(params);
        if (mHintView != null) {
            // Pages after the first always hide the hint; on the first page, a null or empty adapter
            // list shows either the network-error view or the empty view.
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
