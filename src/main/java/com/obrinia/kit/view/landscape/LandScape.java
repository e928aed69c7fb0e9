/*
 * Shows a row of equal-width text tabs with an underline bar that slides under the selected tab.
 * setParams() stores the LandScapeParams and rebuilds the row, reusing item views it removed
 * earlier. The first onLayout() then takes the measured size, sizes and places the bar, and
 * selects primaryIndex. Each tab click goes through clickItem(), which recolours the texts,
 * animates the bar from the old tab centre to the new one and passes the position to the accepter.
 * onLayout() reads params.data, so setParams() with non-null data has to run before the first
 * layout pass.
 */
package com.obrinia.kit.view.landscape;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinia.kit.R;
import com.obrinia.kit.view.part.PositionAccepter;

import java.util.ArrayList;

/**
 * 可视化导航栏，在其下面有一根跟随选中item移动的横线
 * 外部使用时通过调用LandScapeParams参数类来初始化参数
 */
public class LandScape extends LinearLayout {
    private ArrayList<TextView> mTvs = null;
    private PositionAccepter ac = null;
    private Context context = null;
    private LinearLayout mContentll = null;
    private View mBar = null;
    private ValueAnimator barAnim = null;
    private int currentPosition = 0;
    /**
     * The constructor replaces this start value with the display density after init() runs.
     */
    private float density = 3f;  //将第三方屏的dp转成自身dp
    /**
     * removeContent() puts item views here, and getItemView() takes them in order before inflating
     * new ones.
     */
    private ArrayList<View> cache = new ArrayList<>();
    private int mWidth, mHeight;
    /**
     * Width of one tab in px, set at the first layout.
     */
    private int mBarPerWidth;
    private Animation mAnim;

    public LandScape(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.density = context.getApplicationContext().getResources().getDisplayMetrics().density;
    }

    View.OnClickListener onclick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag(R.id.TAG_POSITION);
            clickItem(position);
        }
    };


    private void init(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER_HORIZONTAL);
        mAnim = AnimationUtils.loadAnimation(context, R.anim.bar_appear);

        View contentView = View.inflate(context, R.layout.view_land_scap, null);
        mContentll = contentView.findViewById(R.id.content);
        mBar = contentView.findViewById(R.id.bar);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Each animation frame passes the interpolated centre x to setBatLocation(), so the bar is
        // laid out again on every frame for 200 ms.
        barAnim = new ValueAnimator();
        barAnim.setStartDelay(0);
        barAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        barAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                setBatLocation(value);
            }
        });
        barAnim.setDuration(200);
    }


    private LandScapeParams params = null;

    private void clickItem(int position) {
        // While params is null the recolouring is skipped, but the bar still animates.
        for (int i = 0; i < mTvs.size() && params != null ; i++) {
            if (i == position) {
                mTvs.get(i).setTextColor(params.checkedTxtColor);
            } else {
                mTvs.get(i).setTextColor(params.uncheckedTxtColor);
            }
        }

        //重新描点
        int start = calculateMiddleX(currentPosition);
        int end = calculateMiddleX(position);
        // A click on the current tab still starts the animation, but with start equal to end, so
        // the bar stays put.
        barAnim.setIntValues(start, end);
        barAnim.start();

        currentPosition = position;

        // The selection made in onLayout() also comes through here, so the accepter is told
        // primaryIndex once at startup.
        if (ac != null) {
            ac.accept(position);
        }
    }


    private void removeContent() {
        for (int i = 0; i < mContentll.getChildCount(); i++) {
            View v = mContentll.getChildAt(i);
            cache.add(v);
        }
        mContentll.removeAllViews();
    }

    /**
     * A reused view keeps its old tag and listener until setParams() overwrites both, after which
     * it reports its new position.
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

    //组合参数
    public void setParams(LandScapeParams params) {
        // The listener and params are replaced even when data is null, and the old tabs then stay
        // on screen.
        this.params = params;
        this.ac = params.accepter;
        if (params.data == null) {
            return;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        removeContent();
        mContentll.setWeightSum(params.data.length);
        LinearLayout.LayoutParams contentParams = (LayoutParams) mContentll.getLayoutParams();
        // landHeight is in dp, so the default 40 at density 3 gives a 120 px row.
        contentParams.height = (int) (params.landHeight * density);
        mContentll.setLayoutParams(contentParams);
        if(mTvs == null){
            mTvs = new ArrayList<>();
        }
        mTvs.clear();
        for (int i = 0; i < params.data.length; i++) {
            View view = getItemView();
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(params.data[i]);
            mTvs.add(tv);
            view.setOnClickListener(onclick);
            view.setTag(R.id.TAG_POSITION, i);
            mContentll.addView(view, layoutParams);
        }
    }

    private boolean isLayout = false;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once. Later layouts, including those after a new setParams(), do not recompute the
        // width, the tab width or the bar.
        if (!isLayout) {
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();
            // For example, 1080 px across 4 tabs gives 270 px per tab.
            mBarPerWidth = mWidth / params.data.length;
            mBar.setBackgroundColor(params.barColor);
            initBar();
            clickItem(params.primaryIndex);
            isLayout = true;
        }
    }

    private void initBar(){
        mBar.setBackgroundColor(params.barColor);
        mBar.setVisibility(VISIBLE);
        LayoutParams layoutParams = (LayoutParams) mBar.getLayoutParams();
        layoutParams.bottomMargin = (int) (params.bootomSpace * density);
        layoutParams.width = (int) (mBarPerWidth * params.barRate);
        // The bar height in px is capped at the view's measured height.
        layoutParams.height = params.barHeight * density < mHeight ? (int) (params.barHeight * density) : mHeight;
        mBar.setLayoutParams(layoutParams);
        setBatLocation(calculateMiddleX(params.primaryIndex));
        mBar.startAnimation(mAnim);
    }

    /**
     * Lays the bar out directly around middleX with a width of tab width times barRate. For
     * example, tab width 270 and rate 0.5 at centre 675 give left 607 and right 742 after int
     * truncation.
     */
    private void setBatLocation(int middleX){
            mBar.layout(
                    (int) (middleX - mBarPerWidth * params.barRate / 2)
                    , 0
                    , (int) (middleX + mBarPerWidth * params.barRate / 2)
                    , mBar.getLayoutParams().height);
    }

    private int calculateMiddleX(int position){
        if(params == null){
            return 0;
        }
        // The integer division happens first. Width 1080 with 4 tabs gives 1080/8 = 135, so
        // position 2 centres at 135*5 = 675.
        return mWidth / (params.data.length * 2) * (position * 2 + 1);
    }
}
