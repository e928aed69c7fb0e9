/*
 * Adds rubber-band over-scroll, pull-to-refresh and load-more to BaseListView by shifting the
 * whole view with scrollTo: a negative scrollY reveals the header fence at the top, and a positive
 * scrollY pushes the content up at the bottom. On touch down, dispatchTouchEvent resets the
 * per-gesture flags. Moves in onTouchEvent start or continue an offset once the list sits at an
 * exact edge. Touch up or cancel releases the offset through fingerUp, which hands it to
 * ViewHelper or starts a refresh. Each offset change goes through mScrollTo, which updates the
 * STATUS_FLIP state and the fence and notifies over-scroll listeners; callers report load results
 * through refresh or checkHint, which settle the fence and the footer.
 */
package com.obrinia.kit.view.extra.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

import com.obrinia.kit.view.extra.fence.RefreshFenceInset;
import com.obrinia.kit.view.extra.footer.BaseFooterView;
import com.obrinia.kit.view.extra.footer.ClassicFooterView;
import com.obrinia.kit.view.extra.part.AbsRefreshInset;
import com.obrinia.kit.view.extra.part.RefreshListener;
import com.obrinia.kit.view.extra.part.STATUS_FLIP;
import com.obrinia.kit.view.extra.part.ScrollSet;

import java.util.ArrayList;

public abstract class BounceListView extends BaseListView implements
		AbsRefreshInset, ScrollSet {

	/**
	 * Read at run time by overScrollBy and excuseBounce; when false, over-scroll is left to
	 * ListView, and a bottom over-scroll on a full list asks for more data.
	 */
	protected boolean isBounce = false;// 回弹
	private int PULL_MAX;// 下拉的最大值，视觉记为皮筋弹力的最大值
	private int MAXY_OVER_DISTANCE;// 回弹的固定值
	private int MINY_OVER_DISTANCE;// 回弹的最小值
	private int FENCE_HEIGHT;// 临界高度
	private boolean isNeedFooter = false;// 是否需要上拉
	private boolean canBottomLoad = true;// 是否可以显示更多
	private boolean isFootorRefreshing = false;// 上拉是否正在加载
	private ViewHelper mViewHelper = null;// 控制器
	private RefreshListener mListener = null;// 刷新回调接口
	private ArrayList<OverScrollListner> overScrollListners;// 皮筋滚动监听
	private int mFooterBackgroundColor = 0;

	int touchSlop = 0;// 手指在屏幕上最小滑翔距离，判断是否有滑翔效果

	protected BounceListView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	/**
	 * Kept so that initFooterView can build the footer when isNeedFooter is turned on after
	 * construction.
	 */
	private Context context;

	protected BounceListView(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
		initView(context);
	}

	/**
	 * 参数设置
	 */
	private void initView(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mViewHelper = new ViewHelper(this);

		if (isBounce) {
			setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		float density = context.getResources().getDisplayMetrics().density;
		// At density 3 these give 96 px, 27 px and 150 px; PULL_MAX truncates 87.5 to 87 before
		// scaling, giving 261 px.
		MAXY_OVER_DISTANCE = (int) (32 * density);// 回弹的固定值
		MINY_OVER_DISTANCE = (int) (9 * density);// 回弹最小值
		FENCE_HEIGHT = (int) (50 * density);// 临界高度
		PULL_MAX = (int) ((int) (50 * 1.75f) * density);
		// Goes to BaseListView's setter, so BaseListView's click listener forwards to onitem,
		// which forwards to the caller's listener. Both layers drop clicks while scrollY is not 0,
		// and the position arrives with the header count already subtracted.
		super.setOnItemClickListener(onitem);
		initFooterView();
	}

	/**
	 * 
	 * 内部的点击事件
	 */
	private OnItemClickListener childOnItemClickListener = null;

	@Override
	public void setOnItemClickListener(OnItemClickListener li) {
		childOnItemClickListener = li;
	}

	private OnItemClickListener onitem = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (getScrollY() == 0) {
				if (childOnItemClickListener != null) {
					childOnItemClickListener.onItemClick(parent, view, position,
							id);
				}
			}
		}
	};

	/**
	 * 
	 * 皮筋滚动回调
	 */
	public interface OverScrollListner {
		void onOverScroll(int scrollY);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {
		// With isBounce on, returning true without moving suppresses ListView's own over-scroll. A
		// fling (not a touch) that hits an edge starts a small bounce only when the offset is 0
		// and the current gesture never released a dragged offset.
		if (isBounce) {
			if (!isTouchEvent) {
				/*
				 * 非手指控制
				 */
				if (isAllowBounce) { // 允许回弹
					if (scrollY == 0) {
						tryBounce();
					}
					return false;
				}
			}
			return true;
		} else {
			// 自动化加载，全部通过super
			if (scrollY > 0) {
				// 检测自动刷新
				if (canBottomLoad && !isFootorRefreshing) {
					if (isItemFull()) {// 是否满一屏幕了
						callFotorRefreshing();// 回调加载更多
					}
				}
			}
			// Without isBounce, ListView's own over-scroll runs; a positive scrollY on a full list
			// first asks for more data.
			return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
					scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
					isTouchEvent);
		}
	}

	private float mDownY = 0;
	private float mDownX = 0;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			mDownY = event.getRawY();// 按住处的屏幕y值
			mDownX = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			float currenty = event.getRawY();
			float currentx = event.getRawX();
			// Takes the gesture from the child rows once it has moved vertically past the touch
			// slop while staying within it horizontally; with a slop of 24, a move of 30 down and
			// 10 across is taken.
			return (Math.abs(currenty - mDownY) > touchSlop)
					&& Math.abs(currentx - mDownX) < touchSlop;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:// 手指按住时
			// DOWN is seen here before any child or onTouchEvent, so each gesture starts with
			// fresh flags, zero velocity and the helper's animation reset.
			mLastYRecord = ev.getRawY();
			resetParams();
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 释放手指
			fingerUp();
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private float mLastYRecord = 0;// 按住处的屏幕y值
	private boolean isAllowBounce = false;// 是否允许回弹
	/**
	 * Limits load-more to one request per touch gesture; it is set back to true on every touch
	 * down.
	 */
	private boolean canFotorLoading = true;// 是否允许加载更多

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// A positive dy means the finger moved up, so the content should move toward the end.
			int dy = (int) (mLastYRecord - event.getRawY());
			mLastYRecord = event.getRawY();
			int scrollY = getScrollY();
			if (scrollY != 0) {// 是否超过上下限
				overMove(scrollY, dy);
				return true;
			} else {
				// With no offset, a drag only starts one when the list is at the exact edge and
				// the finger moves past it, up at the bottom or down at the top; other moves
				// scroll the list normally.
				if (reachExactBottom()) {
					if (dy > 0) {// 一样使用数学思维吧~
						mScrollBy(dy);
						return true;
					}
				}
				if (reachExactTop()) {
					if (dy < 0) {
						mScrollBy(dy);
						return true;
					}
				}
			}
			break;

		}
		return super.onTouchEvent(event);
	}

	/**
	 * 超出边缘被释放
	 */
	private void onOverPushRelease() {
		setPressed(false);// 超出体影不显示
	}

	/**
	 * 
	 * 滚动过程控制状态
	 * 
	 * @param scrollY
	 */
	private void setStatusByScrollY(float scrollY) {
		// onDownRate reports pull progress as a fraction of the fence height: with a 150 px fence,
		// scrollY -75 gives 0.5 and -300 gives 2.0.
		if (mFenceCallBack != null) {
			if (scrollY < 0) {
				mFenceCallBack.setVisiable(true);
			} else {
				mFenceCallBack.setVisiable(false);
			}
		}
		if (mFenceCallBack != null && scrollY <= 0) {
			mFenceCallBack.onDownRate(-scrollY * 1.0f / FENCE_HEIGHT);
		}

		if (scrollY > 0) {

			if (canBottomLoad && !isFootorRefreshing) {
				if (isItemFull()) {
					callFotorRefreshing();
				}
			}
		}

		// Within the fence the state is PULL_DOWN and beyond it RELEASE_TO_REFRESH; dragging back
		// inside returns to PULL_DOWN, and exactly -FENCE_HEIGHT still counts as PULL_DOWN.
		if (scrollY >= -FENCE_HEIGHT && scrollY < 0) {// 放松刷新
			if (mStatus == STATUS_FLIP.RELEASE_TO_REFRESH
					|| mStatus == STATUS_FLIP.INIT) {// 第一次检测
				changeStatus(STATUS_FLIP.PULL_DOWN);
			}
		} else if (-scrollY > FENCE_HEIGHT) {// 此处必须大于 Fence高度，判断下拉
												// 和放松刷新
			if (mStatus == STATUS_FLIP.PULL_DOWN) {
				changeStatus(STATUS_FLIP.RELEASE_TO_REFRESH);
			}
		}

		// At 0, a finished result or a plain pull resets to INIT, while REFRESHING and
		// RELEASE_TO_REFRESH are left unchanged.
		if (scrollY == 0) {// 还原
			if (mStatus == STATUS_FLIP.REFRESH_SUCCESS
					|| mStatus == STATUS_FLIP.REFRESH_FAIL
					|| mStatus == STATUS_FLIP.PULL_DOWN) {// 第一次检测
				changeStatus(STATUS_FLIP.INIT);
			}
		}
	}

	private STATUS_FLIP mStatus = STATUS_FLIP.INIT;// 当前刷新状态

	/**
	 * 改变状态
	 * 
	 * @param mStatus
	 */
	private void changeStatus(STATUS_FLIP mStatus) {
		// The parameter hides the field. Result states always apply, while any other change is
		// ignored during REFRESHING, so a refresh only leaves that state through a result.
		if (mStatus == STATUS_FLIP.REFRESH_FAIL
				|| mStatus == STATUS_FLIP.REFRESH_SUCCESS) {// 已经在refreshing了
			this.mStatus = mStatus;
			callFence(mStatus);
		} else {
			if (this.mStatus != STATUS_FLIP.REFRESHING) {
				this.mStatus = mStatus;
				callFence(mStatus);
			}
		}
	}

	/**
	 * 超出界限移动
	 * 
	 * @param scrollY
	 * @param dy
	 */
	private void overMove(int scrollY, int dy) {
		// A move that would carry the offset through zero snaps it to exactly 0, so one move never
		// jumps from a top pull to a bottom push; scrollY -20 with dy 30 scrolls by 20. Other
		// moves pass through ViewHelper with the offset and the view height before they are
		// applied.
		if (scrollY < 0) {
			if (dy + scrollY >= 0) {
				mScrollBy(-scrollY);
				return;
			}
		} else {
			if (dy + scrollY <= 0) {
				mScrollBy(-scrollY);
				return;
			}
		}
		dy = mViewHelper.calculateDeltaYByFrication(dy, scrollY,
				getMeasuredHeight());
		mScrollBy(dy);
	}

	private void mScrollBy(int dy) {
		mScrollTo(getScrollY() + dy);
	}

	@Override
	public void mScrollTo(int scrollY) {
		// Only the top pull is capped, and a PULL_MAX of 0 turns the cap off.
		if (PULL_MAX != 0 && scrollY < -PULL_MAX) {
			scrollY = -PULL_MAX;
		}
		scrollTo(0, scrollY);
		setStatusByScrollY(scrollY);
		callBackOverScrollListner(scrollY);

		// Once the offset passes the touch slop, the pressed state is cleared so the touched row
		// does not stay highlighted.
		if (Math.abs(scrollY) > touchSlop) {
			onOverPushRelease();
		}
	}

	/**
	 * 皮筋滚动回调
	 * 
	 * @param scrollY
	 */
	private void callBackOverScrollListner(int scrollY) {
		if (overScrollListners != null && overScrollListners.size() > 0) {
			for (OverScrollListner listner : overScrollListners) {
				listner.onOverScroll(scrollY);
			}
		}
	}

	public void setOnOverScrollListner(OverScrollListner listner) {
		if (overScrollListners == null) {
			overScrollListners = new ArrayList<OverScrollListner>();
		}
		// Adding the same listener twice makes it get called twice.
		overScrollListners.add(listner);
	}

	/**
	 * 设置主题背景色
	 * 
	 * @param color
	 */
	public void setFooterBgColor(int color) {
		mFooterBackgroundColor = color;
		// A color of 0 counts as unset and leaves the footer background alone; the stored color is
		// also applied when the footer is created later.
		if (mFooterView != null && mFooterBackgroundColor != 0) {
			mFooterView.setBackgroundColor(mFooterBackgroundColor);
		}
	}

	/**
	 * 手指释放
	 */
	private void fingerUp() {
		int scrollY = getScrollY();
		if (scrollY != 0) {// 超过了上下限
			// Clearing isAllowBounce keeps overScrollBy from adding a bounce to any fling that
			// follows this release.
			isAllowBounce = false;
			overRelease(scrollY);
		} else {
			// 速度是否足够大
			if (reachExactBottom() || reachExactTop()) {
				if (Math.abs(getVelocity()) > 40) {// 速度太慢不能回弹
					if (mViewHelper.canBounce()) {// 是否允许回弹
						excuseBounce();
					}
				}
			}
		}
	}

	/**
	 * 超出边缘回弹
	 * 
	 * @param scrollY
	 */
	private void overRelease(int scrollY) {
		if (scrollY != 0) {
			if (scrollY > 0) {// 底部被拖动推上了
				excuseBottomHide(scrollY);
			} else {
				if (mFenceCallBack != null && -scrollY > FENCE_HEIGHT// 此条件必须大于
																		// FENCE_HEIGHT
																		// 否则会导致校准误判断
						&& (mStatus == STATUS_FLIP.RELEASE_TO_REFRESH
								|| mStatus == STATUS_FLIP.REFRESHING)) {
					// excuseToFence gets the offset and the fence position -FENCE_HEIGHT. Coming
					// from RELEASE_TO_REFRESH, the state becomes REFRESHING and onHeadRefresh
					// fires; when the state is already REFRESHING, it does not fire a second time.
					excuseToFence(scrollY);
					if (mStatus == STATUS_FLIP.RELEASE_TO_REFRESH) {
						changeStatus(STATUS_FLIP.REFRESHING);
						if (mListener != null) {
							mListener.onHeadRefresh();
						}
					}
				} else {
					// Short pulls, or any pull when no fence is set, go to ViewHelper's top hide
					// and start no refresh.
					excuseTopHide(scrollY);
				}
			}
		}
	}

	/**
	 * 执行顶部消失
	 * 
	 * @param scrollY
	 */
	private void excuseTopHide(int scrollY) {
		mViewHelper.excuseTopHide(scrollY);
	}

	/**
	 * 执行底部消失
	 * 
	 * @param scrollY
	 */
	private void excuseBottomHide(int scrollY) {
		mViewHelper.excuseBottomHide(scrollY);
	}

	/**
	 * 执行拉到临界点
	 * 
	 * @param scrollY
	 */
	private void excuseToFence(int scrollY) {
		mViewHelper.excuseToFence(scrollY, -FENCE_HEIGHT);
	}

	/**
	 * 执行回弹
	 */
	private void excuseBounce() {
		if (!isBounce) {// 如果不允许回弹
			return;
		}
		float velocity = getVelocity();
		// 获得速度率
		if (velocity > 300) {
			velocity = 300;
		} else if (velocity < -300) {
			velocity = -300;
		}
		// Velocity is clamped to ±300, scaled to at most MAXY_OVER_DISTANCE, then raised to at
		// least MINY_OVER_DISTANCE in size. At density 3, velocity 150 gives 48 px, 50 gives 16
		// raised to 27, -50 gives -27, and 0 gives 27.
		int offsetY = (int) (MAXY_OVER_DISTANCE * velocity / 300);
		if (offsetY < 0 && offsetY >= -MINY_OVER_DISTANCE) {
			offsetY = -MINY_OVER_DISTANCE;
		}
		if (offsetY >= 0 && offsetY <= MINY_OVER_DISTANCE) {
			offsetY = MINY_OVER_DISTANCE;
		}
		mViewHelper.excuseBounce(offsetY);
	}

	/**
	 * 复位参数
	 */
	private void resetParams() {
		isAllowBounce = true;
		canFotorLoading = true;
		setVelocity(0);
		mViewHelper.resetAnim();
	}

	/**
	 * 回弹
	 */
	private void tryBounce() {
		if (mViewHelper.canBounce()) {
			excuseBounce();
		}
	}

	/**
	 * 允许快速加载的话，快速+更多
	 */
	private void callFotorRefreshing() {
		if (mListener != null) {
			// mFooterView is only touched when isNeedFooter is true, which is when initFooterView
			// has created it.
			if (!isFootorRefreshing && canFotorLoading && isNeedFooter) {
				mListener.onFooterRefresh();// 加载更多
				mFooterView.onRefreshing();
				isFootorRefreshing = true;
				canFotorLoading = false;
			}
		}
	}

	/**
	 * 调整状态
	 * 
	 * @param mstatus
	 */
	private void callFence(STATUS_FLIP mstatus) {
		if (mFenceCallBack != null) {
			switch (mstatus) {
			case INIT:
				mFenceCallBack.setInit();
				break;
			case PULL_DOWN:
				mFenceCallBack.setDownToRefresh();
				break;
			case REFRESHING:
				mFenceCallBack.setRefreshing();
				break;
			case RELEASE_TO_REFRESH:
				mFenceCallBack.setReleaseToRefresh();
				break;
			case REFRESH_SUCCESS:
				mFenceCallBack.setRefreshSuccess();
				break;
			case REFRESH_FAIL:
				mFenceCallBack.setRefreshFail();
				break;

			default:
				break;
			}
		}
	}

	private RefreshFenceInset mFenceCallBack;

	/**
	 * 设置头部回调
	 * 
	 * @param mFenceCallBack
	 */
	@Override
	public void setFenceListner(RefreshFenceInset mFenceCallBack) {
		// Null is ignored and any earlier fence is kept; a new fence starts hidden until a pull
		// makes scrollY negative.
		if (mFenceCallBack != null) {
			this.mFenceCallBack = mFenceCallBack;
			canBottomLoad = true;
			this.mFenceCallBack.setVisiable(false);
		}
	}

	/**
	 * 设置头部高度
	 * 
	 * @param height
	 */
	public void setFenceHeight(int height) {
		FENCE_HEIGHT = height;
		// The pull limit keeps its 1.75 ratio to the fence, so a pull can pass the fence.
		PULL_MAX = (int) (1.75f * height);
	}

	/**
	 * 刷新成功后的回调接口
	 * 
	 * @param mListener
	 */
	public void setOnRefreshListener(RefreshListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * 松弛刷新高度
	 */
	public void hideFence() {
		int scrollY = getScrollY();
		mViewHelper.excuseHideFence(scrollY);
	}

	/**
	 * 展示刷新情况
	 * 
	 * @param count
	 * @param isFirst
	 * @param can
	 * @param issuccess
	 */
	protected void checkHint(int count, boolean isFirst, boolean can,
			boolean issuccess) {
		// Only a refresh started from the header is settled here: the result state is shown, and
		// the fence is hidden 400 ms later.
		if (isFirst) {
			if (mStatus == STATUS_FLIP.REFRESHING) {
				changeStatus(issuccess ? STATUS_FLIP.REFRESH_SUCCESS
						: STATUS_FLIP.REFRESH_FAIL);
				postDelayed(new Runnable() {
					@Override
					public void run() {
						hideFence();
					}
				}, 400);
			}
		}

		// A failure only ends the loading state. A success also records whether more pages exist
		// and shows the footer only while the list has items.
		if (!isNeedFooter) {
			return;
		}

		if (!issuccess) {
			isFootorRefreshing = false;
			mFooterView.onRefreshed(false);
			return;
		}
		canBottomLoad = can;
		if (count > 0) {// 是否为0条
			attachFooterView();
		} else {
			removeFooterView();
		}
		isFootorRefreshing = false;
		if (canBottomLoad) {// 是否还可以加载更多
			mFooterView.onRefreshed(true);
		} else {
			mFooterView.onFinish();
		}
	}

	private void removeFooterView() {
		if (isShowFooterView && isNeedFooter) {
			removeFooterView(mFooterView);
			isShowFooterView = false;
		}
	}

	private void attachFooterView() {
		if (!isShowFooterView && isNeedFooter) {
			addFooterView(mFooterView);
			isShowFooterView = true;
		}
	}

	/**
	 * Guards addFooterView and removeFooterView so repeated calls neither add the footer twice nor
	 * remove it when absent.
	 */
	private boolean isShowFooterView = false;

	/**
	 * 刷新
	 * 
	 * @param params
	 */
	public void refresh(final RefreshParams params) {
		if (params == null) {
			return;
		}
		if (params.isSuccess()) {// 是否成功刷新列表
			if (params.isFirstPage()) {// 是否第一页
				// A first-page success replaces the contents and later pages append; null data
				// leaves the list as it is apart from that clear.
				params.getAdapter().mList.clear();
			}
			if (params.getData() != null) {
				params.getAdapter().mList.addAll(params.getData());
			}
			params.getAdapter().notifyDataSetChanged();// 刷新
		}
		// Posted, so checkHint runs after this call returns and reads the size after the change.
		// It runs even when the load failed, so the fence and the footer still settle.
		post(new Runnable() {
			@Override
			public void run() {
				checkHint(params.getAdapter().mList.size(),
						params.isFirstPage(), params.isCanbottomLoad(),
						params.isSuccess());// 刷新列表
			}
		});
	}

	private BaseFooterView mFooterView = null;

	/**
	 * 初始化是否需要请求数据
	 */
	@Override
	public void isNeedFooter(boolean isNeedFooter) {
		this.isNeedFooter = isNeedFooter;
		// Turning the footer on creates it once; turning it off keeps the existing footer object.
		initFooterView();
	}

	private void initFooterView() {
		if (isNeedFooter && this.mFooterView == null) {
			this.mFooterView = new ClassicFooterView(context);
		}
		if (mFooterBackgroundColor != 0 && mFooterView != null) {
			mFooterView.setBackgroundColor(mFooterBackgroundColor);
		}
	}

}
