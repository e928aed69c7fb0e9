/*
 * Shows an empty-state panel in the list as an extra header view sized to fill the space left
 * under the real headers. refresh() updates the adapter's list, then posts checkHint(), which
 * hides the panel when rows exist or shows the view registered under KEY_EMPTY_VIEW when none do.
 * If the list has no measured height yet, the panel is parked in mAheadHint and attached after the
 * first layout. headerHeight tracks header heights so the panel's own height can be computed.
 */
package com.obrinia.kit.view.extra.list;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;

import com.obrinia.kit.R;
import com.obrinia.kit.view.extra.part.AbsHintInset;

/**
 * <p>
 * <p>
 * 主要优化：提示面版
 * <p>
 * <p>
 * 空，错误提示面版，后期可继续拓展
 *
 */
public class HintListView extends BaseListView implements AbsHintInset {

    /**
     * 空白hintview
     */
    public final static int KEY_EMPTY_VIEW = 1001;
    /**
     * 提示view集合
     */
    private SparseArray<View> hintViews = new SparseArray<>(5);
    /**
     * 当前显示的view
     */
    private View currentDisplayHintView = null;


    /**
     * 需要显示的提示
     */
    private View mAheadHint = null;
    /**
     * 是否显示提示面版
     */
    private boolean isShowHintView = false;

    /**
     * 弹出动画
     */
    private Animation appear = null;

    /**
     * 数据头部的view高度
     */
    private int headerHeight = 0;

    /**
     * UI线程
     */
    protected Handler mHander = null;

    /**
     * 是否已经布局过一次
     */
    private boolean isLayout = false;

    /**
     * Both constructors are protected, so only subclasses create this view.
     */
    protected HintListView(Context context) {
        super(context);
        init(context);
    }

    protected HintListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The Handler binds to the looper of the thread that constructs the view, so later posts
        // run there.
        mHander = new Handler();
        appear = AnimationUtils.loadAnimation(context, R.anim.hint_appear);
    }

    @Override
    public void addHeaderView(View v) {

        AbsListView.LayoutParams params = (AbsListView.LayoutParams) v.getLayoutParams();
        if (params == null) {
            throw new RuntimeException("your header view must add a AbsListView.LayoutParams to diaplay ");
        } else {
            // The panel's height is computed from this running total, so every header must carry
            // explicit LayoutParams; the hint panel added through here counts too.
            headerHeight += v.getLayoutParams().height;
        }

        super.addHeaderView(v);
    }

    @Override
    public boolean removeHeaderView(View v) {

        // Headers removed without LayoutParams leave headerHeight unchanged.
        if (!(((AbsListView.LayoutParams) v.getLayoutParams()) == null)) {
            headerHeight -= v.getLayoutParams().height;
        }


        return super.removeHeaderView(v);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // isLayout is set once and never cleared in this class, so only the first layout after a
        // deferred attach retries it. The post lets layout finish before another header is added.
        if (mAheadHint != null && !isLayout) {
            isLayout = true;
            mHander.post(new Runnable() {

                @Override
                public void run() {
                    attachHintView(mAheadHint);
                }
            });

        }


    }

    /**
     * 計算view的高度
     *
     * @return
     */
    private int calculateSpaceHeight() {
        int count = getHeaderViewsCount();
        int margin = 2;
        // Subtracts 2 px per header on top of their heights; for example, a height of 1000 with
        // one 200 px header leaves 1000 - 200 - 2 = 798 for the panel.
        return getMeasuredHeight() - headerHeight - count * margin;
    }


    /**
     * remove无数据提示面板
     */
    private void hideHintView() {

        if (mAheadHint != null) {
            // Dropping the pending panel stops a deferred attach from showing it after the data
            // has arrived.
            mAheadHint = null;
        }

        if (isShowHintView && currentDisplayHintView != null) {
            // removeHeaderView also subtracts the panel's height from headerHeight, keeping the
            // total accurate for the next attach.
            removeHeaderView(currentDisplayHintView);
            currentDisplayHintView = null;
            isShowHintView = false;
        }


    }


    private void showHintView(int key) {

        // An unregistered key falls through to hideHintView(), so asking for a missing panel
        // clears the current one.
        View childView = hintViews.get(key);

        /**
         * 需要显示提示面板
         */
        if (childView != null) {
            //移除现在显示的面板
            if (childView != currentDisplayHintView) {
                // When the requested panel is already showing, nothing happens, which avoids
                // adding it twice.
                if (isShowHintView) {
                    hideHintView();
                }
                //显示新的面板
                attachHintView(childView);
            }
        } else {
            hideHintView();
        }

    }

    /**
     * 计算提示view高度
     */
    private void attachHintView(View hintView) {

        if (hintView == null) {
            return;
        }

        // Before the first measure the space cannot be computed, so the view is kept for onLayout
        // to attach.
        if (getMeasuredHeight() == 0) {
            mAheadHint = hintView;
            return;
        }

        int emptyHeight = 0;

        // Computed before addHeaderView, so the panel's own height is not yet in headerHeight.
        emptyHeight = calculateSpaceHeight();


        hintView.setLayoutParams(new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, emptyHeight));


        // The panel's height enters headerHeight here, and hideHintView() removes it again.
        addHeaderView(hintView);
        isShowHintView = true;
        currentDisplayHintView = hintView;


    }

    /**
     * 检测是否要显示提示面板
     */
    protected void checkHint(int dataSize, final boolean isFirstPage, final boolean canbottomLoad, final boolean isRefreshSuccess) {
        // A failed refresh leaves whatever panel is showing in place.
        if (!isRefreshSuccess) {
            return;
        }

        /**
         *  如果有数据，无论是读取第几页都移除面板
         */
        if (dataSize > 0) {
            hideHintView();
        } else {
            //显示空面板
            showHintView(KEY_EMPTY_VIEW);
        }
    }

    @Override
    public void setHintView(int key, View view) {

        if (view == null) {
            throw new RuntimeException("can not add a null view to this container ");
        }

        // A second view for the same key replaces the first.
        hintViews.put(key, view);

    }

    @Override
    public void refresh(final RefreshParams param) {
        if (param == null) {
            return;
        }

        if (param.isSuccess()) {
            if (param.isFirstPage()) {
                // Only a successful first-page refresh clears the list; later pages append to it.
                param.getAdapter().mList.clear();
            }

            // A null data list still notifies the adapter and runs the hint check.
            if (param.getData() != null) {
                param.getAdapter().mList.addAll(param.getData());
            }

            param.getAdapter().notifyDataSetChanged();
        }

        // Posted so the hint check sees the updated list size. onNotifyFinish runs even when the
        // refresh failed. With isShowEmpty the empty panel shows, whatever the check chose.
        mHander.post(new Runnable() {

            @Override
            public void run() {
                checkHint(param.getAdapter().mList.size(), param.isFirstPage(), param.isCanbottomLoad(), param.isSuccess());
                if (param.isShowEmpty()) {
                    showHintView(KEY_EMPTY_VIEW);
                }
                HintListView.this.onNotifyFinish();
            }
        });
    }

    /**
     * notify adapter refresh finished
     */
    protected void onNotifyFinish() {
    }

    /**
     * Reports whether the panel is attached as a header, not whether one is waiting for layout.
     */
    protected boolean isShowHintView() {
        return isShowHintView;
    }

}
