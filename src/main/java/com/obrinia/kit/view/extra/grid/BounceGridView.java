/*
 * Adds pull-to-refresh, load-more and optional fling bounce to the grid by moving the whole view
 * with scrollTo. dispatchTouchEvent resets state on down and settles the offset on up or cancel.
 * onInterceptTouchEvent takes vertical drags, and onTouchEvent turns drags at an exact edge into
 * an offset. mScrollTo clamps that offset, applies it and drives the STATUS_FLIP state machine,
 * the fence view and the over-scroll listeners. fingerUp then hands the settle animation to
 * ViewHelper. A caller finishes a head or footer load with refresh or checkHint, which clear the
 * flags that block repeated requests.
 */
package com.obrinia.kit.view.extra.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

import com.obrinia.kit.utils.LL;
import com.obrinia.kit.view.extra.fence.RefreshFenceInset;
import com.obrinia.kit.view.extra.footer.RefreshFooterInset;
import com.obrinia.kit.view.extra.list.RefreshParams;
import com.obrinia.kit.view.extra.list.ViewHelper;
import com.obrinia.kit.view.extra.part.AbsRefreshInset;
import com.obrinia.kit.view.extra.part.RefreshListener;
import com.obrinia.kit.view.extra.part.STATUS_FLIP;
import com.obrinia.kit.view.extra.part.ScrollSet;

import java.util.ArrayList;

/**
 * <li/> 如果顶部不要刷新控件，只有底部，需要setFooterListner(RefreshFooterInset)并且isBounce为false <br/>
 */
public abstract class BounceGridView extends BaseGridView implements AbsRefreshInset, ScrollSet {

    /**
     * When true, platform over-scroll is suppressed and flings that hit an edge trigger
     * excuseBounce; when false, platform over-scroll stays on and only bottom over-scroll triggers
     * load-more.
     */
    private boolean isBounce = false; // 是否需要bounce 效果
    private boolean isNeedFooterRefresh = true;//是否需要底部刷新

    protected BounceGridView(Context context) {
        super(context);
        Init(context);
    }

    protected BounceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    private int MAXY_OVER_DISTANCE; // 手指松开后回弹的最大距离（px）
    private int MINY_OVER_DISTANCE; // 手指松开后回弹的最小距离（px）
    private int FENCE_HEIGHT; // 下拉刷新(栅栏)高度（px）
    private int PULL_MAX; // 下拉过火最大距离（px）

    /**
     * Set to false by checkHint when the last page has been loaded; setFenceListner turns it back
     * on.
     */
    private boolean canBottomLoad = true; // 是否可以加载下一页
    private boolean isFotorRefreshing = false; // 是否正在加载下一页
    /**
     * Cleared after each load-more request and re-armed only on the next ACTION_DOWN, so one
     * gesture asks for at most one page.
     */
    private boolean canFotorLoading = true; // 能否加载下一页，避免手指不离屏幕重复加载
    private ViewHelper mViewHelper = null;
    private RefreshFooterInset mRefreshFooterInset;
    private RefreshFenceInset mRefreshFenceInset = null;
    private RefreshListener mListener = null;

    /**
     * 触发判定距离
     */
    int touchSlop = 0;

    private void Init(Context context) {
        final float fenceDp = 50;
        // The pull limit is 1.75 times the fence: 50 dp fence gives (int)87.5 = 87 dp.
        final int pullDp = (int) (1.75f * fenceDp);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mViewHelper = new ViewHelper(this);
        if (isBounce)
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        float localDensity = context.getResources().getDisplayMetrics().density;
        // At density 2 these give 64 px maximum bounce, 18 px minimum bounce, 100 px fence and 174
        // px pull limit.
        MAXY_OVER_DISTANCE = (int) (32 * localDensity);
        MINY_OVER_DISTANCE = (int) (9 * localDensity);
        FENCE_HEIGHT = (int) (fenceDp * localDensity);
        PULL_MAX = (int) (pullDp * localDensity);
        // Goes through BaseGridView's override, so a click passes both scrollY == 0 checks before
        // reaching the caller's listener.
        super.setOnItemClickListener(onitem);
    }

    private OnItemClickListener childOnItemClickListener = null;

    @Override
    public void setOnItemClickListener(OnItemClickListener childOnItemClickListener) {
        this.childOnItemClickListener = childOnItemClickListener;
    }

    private AdapterView.OnItemClickListener onitem = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (getScrollY() == 0 && childOnItemClickListener != null) {
                childOnItemClickListener.onItemClick(parent, view, position, id);
            }
        }
    };

    // ==============================================
    // 为了实现 可以扩展各种方式的回弹，继承后可以重写以下方法
    // ==============================================
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        // In bounce mode, touch-driven over-scroll is reported as clamped, and so is any
        // over-scroll while bounce is not allowed. A fling that reaches offset 0 after the finger
        // lifted starts the bounce animation instead.
        if (isBounce) {
            if (isTouchEvent || !isAllowBounce) {
                return true;
            } else {
                if (scrollY == 0) {
                    tryBounce();
                }
                return false;
            }
        } else {
            // In platform mode, over-scroll past the bottom of a full grid requests the next page
            // before normal over-scroll handling.
            if (scrollY > 0 && canBottomLoad && !isFotorRefreshing && isItemFull())
                callFotorRefreshing();
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
    }

    private float mDownY = 0;
    private float mDownX = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 传递给其孩子或者自己来拦截事件. 当这个方法返回true时,表示拦截此次事件，不再传递给其孩子，并且调用自己的onTouchEvent（）来处理。
        // 当返回为false的时候表示不拦截事件，把事件传递给其孩子。
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mDownX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture once vertical travel from the down point passes the touch slop
                // while horizontal travel stays under it. Raw screen coordinates keep this
                // independent of the view's own offset.
                return (Math.abs(ev.getRawY() - mDownY) > touchSlop)
                        && Math.abs(ev.getRawX() - mDownX) < touchSlop;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 传递给其孩子
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here rather than in onTouchEvent so the first move delta is correct
                // even when a child handled the down event.
                mLastYRecord = ev.getRawY();
                resetParams();
                break;
            // Cancel is settled like a release so the view never stays offset after an interrupted
            // gesture.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: // 滑动过程中断
                fingerUp();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private float mLastYRecord = 0;
    private boolean isAllowBounce = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which pushes content past the bottom;
                // negative when it moves down, which pulls the fence out at the top.
                final int deltaY = (int) (mLastYRecord - event.getRawY());
                mLastYRecord = event.getRawY();
                int scrollY = getScrollY();
                // Once offset, every move goes through friction and the event is consumed so the
                // list does not also scroll.
                if (scrollY != 0) {
                    overMove(scrollY, deltaY);
                    return true;
                } else {
                    // Starts the offset only from rest at an exact edge, moving away from the
                    // content, and uses the raw delta for this first step.
                    if (reachExactBottom() && deltaY > 0) {
                        mScrollBy(deltaY);
                        return true;
                    }
                    if (reachExactTop() && deltaY < 0) {
                        mScrollBy(deltaY);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private STATUS_FLIP mStatus = STATUS_FLIP.INIT;

    /**
     * Negative offsets belong to the top fence and positive ones to the bottom. At density 2, an
     * offset of -50 sends 0.5 to onDownRate and -120 sends 1.2. The status changes to PULL_DOWN
     * inside the 100 px fence and to RELEASE_TO_REFRESH beyond it.
     */
    private void setStatusByScrollY(float dy) {
        if (mRefreshFenceInset != null) mRefreshFenceInset.setVisiable(dy < 0);
        if (mRefreshFenceInset != null && dy <= 0)
            mRefreshFenceInset.onDownRate(-1f * dy / FENCE_HEIGHT);
        // 底部过度滑动时加载下一页
        if (dy > 0 && canBottomLoad && !isFotorRefreshing && isItemFull()) {
            callFotorRefreshing();
        }
        // 下拉范围
        if (dy >= -FENCE_HEIGHT && dy < 0) {
            if (mStatus == STATUS_FLIP.RELEASE_TO_REFRESH || mStatus == STATUS_FLIP.INIT) {
                changeStatus(STATUS_FLIP.PULL_DOWN);
            }
        } else if (-dy > FENCE_HEIGHT) {
            if (mStatus == STATUS_FLIP.PULL_DOWN) {
                changeStatus(STATUS_FLIP.RELEASE_TO_REFRESH);
            }
        }
        // 回到初始位置
        if (dy == 0
                && (mStatus == STATUS_FLIP.REFRESH_SUCCESS || mStatus == STATUS_FLIP.REFRESH_FAIL
                || mStatus == STATUS_FLIP.PULL_DOWN)) {
            changeStatus(STATUS_FLIP.INIT);
        }
    }

    /**
     * 状态切换
     */
    private void changeStatus(STATUS_FLIP status) {
        // 正在刷新时只允许切换为刷新成功或刷新失败状态
        if (status == STATUS_FLIP.REFRESH_FAIL || status == STATUS_FLIP.REFRESH_SUCCESS
                || mStatus != STATUS_FLIP.REFRESHING) {
            // A rejected change also skips callFence, so the fence view keeps showing the
            // refreshing state.
            mStatus = status;
            callFence(status);
        }
    }

    private void overMove(int scrollY, int deltaY) {
        // When this step would cross zero it snaps exactly to 0 instead of overshooting. Example:
        // offset -30 with delta 40 gives 10, which crosses, so it scrolls by 30 to reach 0.
        if (scrollY < 0 ? scrollY + deltaY >= 0 : scrollY + deltaY <= 0) {
            mScrollBy(-scrollY);
        } else {
            mScrollBy(mViewHelper.calculateDeltaYByFrication(deltaY,
                    scrollY, getMeasuredHeight()));
        }
    }

    /**
     * Relative move; all offset changes funnel into mScrollTo so status and listeners stay in
     * step.
     */
    private void mScrollBy(int deltaY) {
        final int scrollY = getScrollY() + deltaY;
        mScrollTo(scrollY);
    }

    /**
     * Single place where the offset is applied, clamped and reported, so the fence state can never
     * drift from the actual scrollY.
     */
    @Override
    public void mScrollTo(int scrollY) {
        if (mRefreshFenceInset == null || FENCE_HEIGHT <= 0) {
            // PULL_MAX stays 0 until setFenceHeight sets it again.
            PULL_MAX = 0; // 没有栅栏控件时不限制下拉距离
        }
        // 限制最大滑动有效距离
        if (PULL_MAX != 0 && scrollY < -PULL_MAX) {
            // Only the pull-down side is limited; with a 174 px limit, -200 becomes -174, while
            // positive offsets are not clamped.
            scrollY = -PULL_MAX;
        }
        scrollTo(0, scrollY);
        // 因为scroll事件不能发出TouchEven，所以只能根据overScroll的大小，来决定刷新View显示的内容
        setStatusByScrollY(scrollY);

        // 回调widget
        callBackOverScrollListner(scrollY);
        // Once the offset passes the touch slop, the pressed highlight is cleared so the item
        // under the finger does not stay highlighted.
        if (Math.abs(scrollY) > touchSlop) {
            onOverPushRelease();
        }
    }

    /**
     * Receives the signed offset after clamping: negative while the fence is pulled out, positive
     * past the bottom.
     */
    public static interface OverScrollListner {
        public void onOverScroll(int distance);
    }

    private void onOverPushRelease() {
        setPressed(false);
    }

    private ArrayList<OverScrollListner> overScrollListners;

    /**
     * Listeners are only appended; the same one added twice is called twice, and none can be
     * removed.
     */
    public void setOnOverScrollListner(OverScrollListner listner) {
        if (overScrollListners == null) {
            overScrollListners = new ArrayList<OverScrollListner>();
        }
        overScrollListners.add(listner);
    }

    private void callBackOverScrollListner(int distance) {
        if (overScrollListners != null && overScrollListners.size() > 0) {
            for (OverScrollListner mListner :
                    overScrollListners) {
                mListner.onOverScroll(distance);
            }
        }
    }

    /**
     * 如果能刷新，并松手则保存屏幕，进入刷新状态
     */
    private void fingerUp() {
        // An offset view is settled and further bounce blocked until the next down event. At rest,
        // a release at an edge faster than 40 dp per 100 ms starts a bounce.
        int scrollY = getScrollY();
        if (scrollY != 0) {
            isAllowBounce = false;
            overRelease(scrollY);
        } else {
            if ((reachExactBottom() || reachExactTop()) && Math.abs(getVelocity()) > 40
                    && mViewHelper.canBounce()) {
                excuseBounce();
            }
        }
    }

    private void overRelease(int scrollY) {
        if (scrollY != 0) {
            if (scrollY > 0) {
                excuseBottomHide(scrollY);
                // 用户已经有RELEASE_TO_REFRESH时移动手指回到了FENCE_HEIGHT以上,不刷新了
            } else {
                // Holds at the fence only when a fence view exists, the pull passed the fence, and
                // the state is armed or already refreshing. Otherwise the fence slides away.
                if (mRefreshFenceInset != null && -scrollY > FENCE_HEIGHT
                        && (mStatus == STATUS_FLIP.RELEASE_TO_REFRESH
                        || mStatus == STATUS_FLIP.REFRESHING)) {
                    // 始终定格在FENCE_HEIGHT处
                    excuseToFence(scrollY);
                    // Only the transition from armed to refreshing notifies the listener, so
                    // re-pulling during a refresh does not request the head again.
                    if (mStatus == STATUS_FLIP.RELEASE_TO_REFRESH) {
                        changeStatus(STATUS_FLIP.REFRESHING);
                        if (mListener != null) {
                            mListener.onHeadRefresh();
                        }
                    }
                } else {
                    excuseTopHide(scrollY);
                }
            }
        }
    }

    private void excuseTopHide(int scrollY) {
        mViewHelper.excuseTopHide(scrollY);
    }

    private void excuseBottomHide(int scrollY) {
        mViewHelper.excuseBottomHide(scrollY);
    }

    private void excuseToFence(int scrollY) {
        mViewHelper.excuseToFence(scrollY, -FENCE_HEIGHT);
    }

    private void excuseBounce() {
        if (!isBounce)
            return;
        float realVelocity = 0;
        // Velocity is clamped to ±300 and scaled to the maximum distance, with a floor of the
        // minimum distance. At density 2, 150 gives 32 px, 50 gives 10 and is raised to 18, and 0
        // becomes +18.
        if (getVelocity() > 300) {
            realVelocity = 300;
        } else if (getVelocity() < -300) {
            realVelocity = -300;
        } else {
            realVelocity = getVelocity();
        }
        int deltaY = (int) (MAXY_OVER_DISTANCE * realVelocity / 300.0f);
        if (deltaY < 0) {
            if (deltaY >= -MINY_OVER_DISTANCE) {
                deltaY = -MINY_OVER_DISTANCE;
            }
        } else if (deltaY <= MINY_OVER_DISTANCE) {
            deltaY = MINY_OVER_DISTANCE;
        }
        LL.V("excuseBounce ========= " + deltaY);
        mViewHelper.excuseBounce(deltaY);
    }

    private void resetParams() {
        // Re-arms bounce and load-more for the new gesture and stops any running settle animation
        // so the finger takes over.
        isAllowBounce = true;
        canFotorLoading = true;
        setVelocity(0);
        mViewHelper.resetAnim();
    }

    /**
     * 尝试回弹
     */
    private void tryBounce() {
        if (mViewHelper.canBounce())
            excuseBounce();
    }

    /**
     * 请求更多
     */
    private void callFotorRefreshing() {
        // Requires a listener, no load in progress, an armed gesture and footer refresh enabled;
        // anything missing makes the call do nothing.
        if (mListener != null && !isFotorRefreshing && canFotorLoading
                && isNeedFooterRefresh) {
            mListener.onFooterRefresh();

            if (mRefreshFooterInset != null) {
                mRefreshFooterInset.onRefreshing();
            }

            // Both flags block further requests: this one until checkHint, the other until the
            // next down event.
            isFotorRefreshing = true;
            canFotorLoading = false;
        }
    }

    /**
     * 刷新头的栅栏刷新状态迭代
     */
    private void callFence(STATUS_FLIP status) {
        if (mRefreshFenceInset != null) {
            switch (status) {
                case INIT:
                    mRefreshFenceInset.setInit();
                    break;
                case PULL_DOWN:
                    mRefreshFenceInset.setDownToRefresh();
                    break;
                case RELEASE_TO_REFRESH:
                    mRefreshFenceInset.setReleaseToRefresh();
                    break;
                case REFRESHING:
                    mRefreshFenceInset.setRefreshing();
                    break;
                case REFRESH_SUCCESS:
                    mRefreshFenceInset.setRefreshSuccess();
                    break;
                case REFRESH_FAIL:
                    mRefreshFenceInset.setRefreshFail();
                    break;
                default:
                    break;
            }
        }
    }

    // ==============================================
    // 外部setter方法
    // ==============================================

    public void setFooterListner(RefreshFooterInset mRefreshFooterInset) {
        // Null is ignored, so an existing footer view cannot be cleared through this setter.
        if (mRefreshFooterInset != null) {
            this.mRefreshFooterInset = mRefreshFooterInset;
        }

    }

    @Override
    public void setFenceListner(RefreshFenceInset mRefreshFenceInset) {
        if (mRefreshFenceInset != null) {
            this.mRefreshFenceInset = mRefreshFenceInset;
            // Attaching a fence re-enables load-more even if an earlier page marked the end.
            this.canBottomLoad = true;
        }
    }

    public void setFenceHeight(int fence_height) {
        // A height of 0 or less makes mScrollTo drop the pull limit on its next call.
        this.FENCE_HEIGHT = fence_height;
        // The pull limit keeps its 1.75 ratio to the fence, so a pull can pass the fence.
        this.PULL_MAX = (int) (1.75f * fence_height);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        mListener = listener;
    }

    /**
     * 隐藏栅栏
     */
    public void hideFence() {
        // Animates from wherever the view currently sits, so it also works if the user moved the
        // offset meanwhile.
        mViewHelper.excuseHideFence(getScrollY());
    }

    /**
     * 判断页面数据是否加载完毕，是否可以加载下
     *
     * @param itemCount
     * @param isFirstPage
     * @param canBottomLoad
     */
    protected void checkHint(int itemCount, boolean isFirstPage, boolean canBottomLoad,
                             boolean isSuccess) {
        LL.V("isFirstPage=" + isFirstPage);
        LL.V("isSuccess=" + isSuccess);

        // Ends a head refresh only when it is actually running; the result status stays visible
        // for 400 ms before the fence hides.
        if (isFirstPage && mStatus == STATUS_FLIP.REFRESHING) {
            changeStatus(isSuccess ? STATUS_FLIP.REFRESH_SUCCESS
                    : STATUS_FLIP.REFRESH_FAIL);
            // 足够显示提示动画
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    hideFence();
                }
            }, 400);

        }
        // With footer refresh off, footer flags and views are left untouched.
        if (!isNeedFooterRefresh) {
            return;
        }

        // A failed page clears the in-progress flag but keeps canBottomLoad, so the same page can
        // be requested again.
        if (!isSuccess) {
            isFotorRefreshing = false;
            if (mRefreshFooterInset != null) {
                mRefreshFooterInset.onRefreshed(false);
            }
            return;
        }
        // The caller's flag decides whether more pages exist; false shows the footer's finished
        // state and blocks further requests.
        this.canBottomLoad = canBottomLoad;
        isFotorRefreshing = false;


        if (this.canBottomLoad) {
            if (mRefreshFooterInset != null) {
                mRefreshFooterInset.onRefreshed(true);
            }
        } else {
            if (mRefreshFooterInset != null) {
                mRefreshFooterInset.onFinish();
            }
        }

    }

    /**
     * 刷新
     */
    public void refresh(final RefreshParams params) {
        // params.getAdapter() is dereferenced unconditionally, so it must not be null even when
        // the load failed.
        if (params == null)
            return;

        if (params.isSuccess()) {
            if (params.isFirstPage()) {
                // A first page replaces the list; later pages append. A failed load leaves the
                // list as it was.
                params.getAdapter().mList.clear();
            }
            if (params.getData() != null) {
                params.getAdapter().mList.addAll(params.getData());
            }
            params.getAdapter().notifyDataSetChanged();
        }
        // Posted so the status update runs after the current message, once notifyDataSetChanged
        // has been handled.
        post(new Runnable() {

            @Override
            public void run() {
                checkHint(params.getAdapter().mList.size(),
                        params.isFirstPage(), params.isCanbottomLoad(),
                        params.isSuccess());

            }
        });
    }

    @Override
    public void isNeedBounce(boolean isNeedOverBounch) {
        // Bounce mode turns off platform over-scroll effects because this class moves the view
        // itself.
        isBounce = isNeedOverBounch;

        if (isBounce) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        if (!isBounce)
            setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    @Override
    public void isNeedFooter(boolean isNeedFooter) {
        // When false, load-more requests are never sent and checkHint skips all footer updates.
        isNeedFooterRefresh = isNeedFooter;

    }

}
