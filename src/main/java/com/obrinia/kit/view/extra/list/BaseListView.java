/*
 * Wraps a ListView so that its own scroll and item-click listeners sit in front of the ones
 * callers set: setOnScrollListener and setOnItemClickListener only store the caller's listener,
 * and the internal listeners registered in Init forward to it. On each scroll event the internal
 * listener first fires the EdgeListener callbacks, then updates an estimated scroll velocity, then
 * forwards the event, and last calls the scroll hook for subclasses. The edge checks treat a list
 * whose items do not fill the view as being at both the top and the bottom at once.
 */
package com.obrinia.kit.view.extra.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 基础的listview
 * 有重力加速的能力
 * 有边界检测的能力
 * 
 */
public class BaseListView extends ListView {

	/**
	 * Pixels per dp; the 3.0 start value is replaced from the display metrics in Init before any
	 * velocity is computed.
	 */
	private float density = 3.0f;

	protected BaseListView(Context context) {
		super(context);
		Init(context);
	}

	protected BaseListView(Context context, AttributeSet set) {
		super(context, set);
		Init(context);
	}

	private OnScrollListener childonScroll = null;

	/**
	 * 
	 * 内部的滚动监听
	 * 
	 * @param l
	 */
	public void setOnScrollListener(OnScrollListener l) {
		// Only stored; the list's real listener stays the internal one set in Init, which forwards
		// to this one.
		childonScroll = l;
	}

	private void Init(Context context) {
		density = context.getApplicationContext().getResources()
				.getDisplayMetrics().density;
		// Calls the ListView method directly, since this class's override would only store the
		// listener.
		super.setOnScrollListener(onsroll);
		// Halving the default fling friction makes flings run further before they stop.
		setFriction(0.5f * ViewConfiguration.getScrollFriction());// 滑翔超过最大上下限
		super.setOnItemClickListener(onItem);
	}

	private OnItemClickListener childonitem = null;
	/**
	 * 内部的点击事件
	 * 
	 * @param li
	 */
	@Override
	public void setOnItemClickListener(OnItemClickListener li) {
		childonitem = li;
	}

	private OnItemClickListener onItem = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Clicks are dropped while the view is offset by scrollTo. The forwarded position has
			// the header views subtracted, so with two headers a click at position 5 reaches the
			// caller as 3.
			if (getScrollY() == 0) {
				int headerCount = getHeaderViewsCount();
				if (childonitem != null) {
					childonitem.onItemClick(parent, view, position - headerCount, id);
				}
			}
		}
	};

	/**
	 * 检测滚动事件传递
	 */
	private OnScrollListener onsroll = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (childonScroll != null) {
				childonScroll.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// These callbacks fire on every scroll event while the list sits at an edge, not once
			// per arrival.
			if (mEdge != null) {
				if (reachExactTop()) {
					mEdge.onReachTop();
				}
				if (reachExactBottom()) {
					mEdge.onReachBottom();
				}
			}
			View firstView = getChildAt(0);

			if (firstView != null) {
				reVelocity(firstView, firstVisibleItem);
			}
			if (childonScroll != null) {
				childonScroll.onScroll(view, firstVisibleItem,
						visibleItemCount, totalItemCount);
			}
			scroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	};

	private int preHeight = 0;
	private long preTime = 0;
	private float velocity = 0;
	private int maxItemMeasuredHeight = 0;

	/**
	 * 求坠落速度
	 * 
	 * @param view
	 * @param firstPosition
	 */
	private void reVelocity(View view, int firstPosition) {
		// Estimates the list's absolute scroll offset as the first position times the tallest item
		// seen so far, minus the first child's top; with items of 200 px, first position 3 and top
		// -50, the offset is 650.
		int top = view.getTop();
		int height = view.getMeasuredHeight();
		maxItemMeasuredHeight = (height > maxItemMeasuredHeight) ? height
				: maxItemMeasuredHeight;
		int nowHeight = firstPosition * maxItemMeasuredHeight;
		nowHeight -= top;

		long time = System.currentTimeMillis();
		float interval = time - preTime;

		// Velocity is in dp per 100 ms and is positive when the content moves toward the end; 60
		// px in 20 ms at density 3 gives 60*100/20/3 = 100. A sample at an exact edge, or one
		// taken while preHeight is still 0, keeps the old value.
		if (preHeight != 0 && !reachExactTop() && !reachExactBottom() && interval > 13) {// 大于两帧时间才计算有效值，排除部分高频率无效值
			velocity = ((nowHeight - preHeight) * 100.0f / interval) / density;
		}
		preHeight = nowHeight;
		preTime = time;
	}

	/**
	 * 速度
	 * 
	 * @return
	 */
	protected float getVelocity() {
		return velocity;
	}

	protected void setVelocity(float velocity) {
		this.velocity = velocity;
	}

	/**
	 * 滚动事件作用
	 * 
	 * @param view
	 * @param firstVisibleItem
	 * @param visibleItemCount
	 * @param totalItemCount
	 */
	protected void scroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * 控件的listview中item是否达到一屏幕
	 * 
	 * @return
	 */
	protected boolean isItemFull() {
		// getChildAt takes a child index while getCount is the adapter count, so when there are
		// more items than children the lookup returns null and the list counts as full. It is only
		// not full when the child at that index ends above the view's bottom.
		if (getChildCount() == 0)
			return false;
		View childView = getChildAt(getCount() - 1);
		if (childView != null && childView.getBottom() < getMeasuredHeight()) {
			return false;
		}
		return true;
	}

	/**
	 * 近似到达底部
	 * 
	 * @return
	 */
	protected boolean reachBottom() {
		// Looser than reachExactBottom: the last item only needs its top inside the view, not its
		// bottom.
		if (getLastVisiblePosition() == getCount() - 1 && isItemFull()) {
			View vie = getChildAt(getLastVisiblePosition()
					- getFirstVisiblePosition());
			if (vie == null || vie.getTop() >= getMeasuredHeight()) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * 到达底部，这应该是准确的到达底部
	 * 
	 * @return
	 */
	protected boolean reachExactBottom() {
		// A list that does not fill the view counts as reaching both edges, so reachExactTop
		// returns true for it as well.
		if (!isItemFull()) {
			return true;
		}
		if (getLastVisiblePosition() == getCount() - 1) {
			View vie = getChildAt(getLastVisiblePosition()
					- getFirstVisiblePosition());
			if (vie == null || vie.getBottom() > getMeasuredHeight()) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * 到达顶部，这应该是准确的到达顶部
	 * 
	 * @return
	 */
	protected boolean reachExactTop() {
		if (!isItemFull()) {
			return true;
		}
		if (getFirstVisiblePosition() == 0 && isItemFull()) {
			View vie = getChildAt(0);
			// A top of exactly 0 counts as reached; a first row with any part above the view does
			// not.
			if (vie == null || vie.getTop() < 0) {
				return false;
			}
			return true;
		}
		return false;
	}

	public interface EdgeListener {

		public void onReachTop();

		public void onReachBottom();
	}

	private EdgeListener mEdge = null;

	public void setEdgeListener(EdgeListener edge) {
		mEdge = edge;
	}
}
