/*
 * Wraps GridView so that item clicks, scroll callbacks and an edge listener all run through
 * listeners that Init installs on the platform base class. The caller's own listeners are stored
 * and called from inside those. On every scroll callback the wrapper reports top or bottom edges
 * first, then updates a scroll velocity from the first visible child, then forwards to the
 * caller's listener, and finally calls the overridable scroll hook. The edge checks compare child
 * bounds with the measured height.
 */
package com.obrinia.kit.view.extra.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

public class BaseGridView extends GridView {
    /**
     * Only a fallback; Init replaces it with the display density before any velocity is computed.
     */
    private float density = 2.0f;

    protected BaseGridView(Context context) {
        super(context);
        Init(context);
    }

    protected BaseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    private OnScrollListener childonScroll = null;

    /**
     * Stores the caller's listener instead of registering it, because the internal onsroll
     * listener owns the real slot and forwards to this one.
     */
    @Override
    public void setOnScrollListener(OnScrollListener childonScroll) {
        this.childonScroll = childonScroll;
    }

    /**
     * Uses super for both setters, since the overrides in this class only record the caller's
     * listeners and would never register the internal ones.
     */
    private void Init(Context context) {
        density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        super.setOnScrollListener(onsroll);
        // Halving the platform scroll friction lets a fling run about twice as far before it
        // stops.
        setFriction(ViewConfiguration.getScrollFriction() * 0.5F);
        super.setOnItemClickListener(onItem);
    }

    private OnItemClickListener childonitem = null;

    @Override
    public void setOnItemClickListener(OnItemClickListener childonitem) {
        this.childonitem = childonitem;
    }

    /**
     * Clicks are dropped while the view is offset by scrollTo, so releasing an over-scroll drag
     * does not also select an item.
     */
    private AdapterView.OnItemClickListener onItem = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (getScrollY() == 0 && childonitem != null) {
                childonitem.onItemClick(parent, view, position, id);
            }
        }
    };
    private OnScrollListener onsroll = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (childonScroll != null) {
                childonScroll.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fires on every scroll callback while the condition holds, not only when the edge is
            // first reached, so listeners may be called many times in a row.
            if (mEdge != null) {
                if (reachExactTop()) {
                    mEdge.onReachTop();
                }
                if (reachExactBottom()) {
                    mEdge.onReachBottom();
                }
            }
            // The first child may be null while the grid has no laid-out children; velocity is
            // then left unchanged.
            View item = getChildAt(0);
            if (item != null)
                reVelocity(item, firstVisibleItem);
            if (childonScroll != null) {
                childonScroll.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            scroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    };

    /**
     * Previous offset, tallest child height seen and previous timestamp, all carried between
     * reVelocity calls to form a velocity.
     */
    private int preHeight = 0;
    private int maxItemMeasuredHeight = 0;
    private long preTime = 0;
    private float velocity = 0;

    /**
     * Estimates the content offset as the rows above the first visible position times the tallest
     * item seen, minus the child's top. Velocity is the change since the last call in dp per 100
     * ms. Example: 60 px moved in 20 ms at density 3 gives 60*100/20/3 = 100.
     */
    private void reVelocity(View view, int firstVisibleItem) {
        int top = view.getTop();
        int measuredHeight = view.getMeasuredHeight();
        maxItemMeasuredHeight = measuredHeight > maxItemMeasuredHeight ? measuredHeight
                : maxItemMeasuredHeight;
        int itemHeight = maxItemMeasuredHeight;
        // 计算当前可视屏幕Item离屏幕顶端的距离
        int nowHeight = -top + firstVisibleItem * itemHeight;
        long nowTiem = System.currentTimeMillis();
        long timeDalar = nowTiem - preTime;
        // Skips the first sample, samples at an edge and samples closer than 14 ms together, so
        // velocity keeps its last value in those cases.
        if (preHeight != 0 && !reachExactTop() && !reachExactBottom()
                && timeDalar > 13) {
            velocity = (nowHeight - preHeight) * 100.0f / timeDalar / density;
        }
        preHeight = nowHeight;
        preTime = nowTiem;
    }

    /**
     * 当前滑动速度(暂时写成 像素/0.1秒 )
     *
     * @return
     */
    protected float getVelocity() {
        return velocity;
    }

    protected void setVelocity(float v) {
        velocity = v;
    }

    // ==============================================
    // 为了实现 可以扩展其他滚动监听和点击，继承后可以重写以下方法
    // ==============================================

    protected void scroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                          int totalItemCount) {

    }

    /**
     * 是否填满了屏幕
     *
     * @return
     */
    protected boolean isItemFull() {
        // An empty grid counts as not full, which makes both exact-edge checks report true.
        if (getChildCount() == 0) {
            return false;
        }
        View item = getChildAt(getCount() - 1);
        if (item == null || item.getBottom() >= getMeasuredHeight()) {
            return true;
        }
        return false;
    }

    /**
     * Looser than reachExactBottom: true once the last adapter item is visible and its top is
     * inside the view, even if part of it is still hidden below.
     */
    protected boolean reachBottom() {
        if (getLastVisiblePosition() == getCount() - 1 && isItemFull()) {
            View item = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
            if (item != null && item.getTop() < getMeasuredHeight()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重写精确（滚动到最后一项后不动，区别于 reachBottom()）是否到达底部
     *
     * @return
     */
    protected boolean reachExactBottom() {
        // Content shorter than the view is treated as sitting on both edges at once.
        if (!isItemFull()) {
            return true;
        }
        if (getLastVisiblePosition() == getCount() - 1) {
            View item = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
            if (item != null && item.getBottom() <= getMeasuredHeight()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 精确（滚动到第一项后不动，区别于 reachTop()）是否到达顶部
     *
     * @return
     */
    protected boolean reachExactTop() {
        if (!isItemFull()) {
            return true;
        }
        // True when position 0 is visible with its top at or below the view's top, so no content
        // sits above it.
        if (getFirstVisiblePosition() == 0 && isItemFull()) {
            View item = getChildAt(0);
            if (item != null && item.getTop() >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 到达顶部或者底部监听
     */
    public interface EdgeListener {
        void onReachBottom();

        void onReachTop();
    }

    /**
     * Single edge listener; setting a new one replaces the previous, and null turns edge reporting
     * off.
     */
    private EdgeListener mEdge = null;

    /**
     * 滚动过程中每次到达顶部或底部时都会触发
     *
     * @param edge
     */
    public void setEdgeListener(EdgeListener edge) {
        mEdge = edge;
    }

}
