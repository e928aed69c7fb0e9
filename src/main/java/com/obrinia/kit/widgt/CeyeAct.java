/*
 * A FrameLayout that waits for its first global layout with a non-zero size, then adds two
 * children centred on itself: an ImageView showing the backgroud attribute drawable or a packaged
 * default, and a CeyeOval arc view sized to its shorter side. setRate passes one value to the arc
 * as progress and to the image as alpha. startLoading spins the arc and makes setRate do nothing
 * until stopLoading. Before that layout pass the children don't exist, so every public method
 * returns without effect.
 */
package com.obrinia.kit.widgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obrinia.kit.R;

/**
 * 类名: CeyeAct
 * 说明：自定义眼睛样式弧形动画View
 */
public class CeyeAct extends FrameLayout
{
    /**
     * Stays null until the layout listener has added the children; the public methods use it as
     * the ready check.
     */
    private CeyeOval mCeyeOval = null;
    private Animation rotate = null;
    /**
     * True between startLoading and stopLoading; while set, setRate returns at once.
     */
    private boolean isLoading = false;
    private Drawable backDrawable = null;
    /**
     * Image size in pixels from the length attribute; -1, the default, or any value up to 0 means
     * diameter is used instead.
     */
    private int length = -1;
    private int mWidth = 0;
    private int mHeight = 0;
    private int diameter = 0;
    private ImageView iv = null;
    private boolean isNeedPrimaryHide = false;//是否需要初始数据的时候就不显示

    public CeyeAct(Context context) {
        this(context, null);
    }

    public CeyeAct(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read before the listener is registered, and the listener only fires on a
        // later layout, so backDrawable, length and isNeedPrimaryHide are set by the time children
        // are built.
        _getAttribute(context, attrs);

        _setFrameListenser(context,attrs);

        _initValue(context,attrs);
    }

    public CeyeAct(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void _initValue(final Context context, AttributeSet attrs) {
        // Replaces whatever interpolator the resource declares with a linear one, so the rotation
        // runs at a constant speed.
        rotate = AnimationUtils.loadAnimation(context, R.anim.ceye_rotate);
        rotate.setInterpolator(new LinearInterpolator());
    }

    private void _getAttribute(final Context context, AttributeSet attrs) {
        TypedArray typeArr = context.obtainStyledAttributes(attrs,
                R.styleable.CeyeAct, 0, 0);
        backDrawable = typeArr.getDrawable(R.styleable.CeyeAct_backgroud);
        length = (int) typeArr.getDimension(R.styleable.CeyeAct_length,-1);
        isNeedPrimaryHide = typeArr.getBoolean(R.styleable.CeyeAct_isneedprimaryhide,false);
        typeArr.recycle();
    }

    /**
     * The listener removes itself on its first call, so if that pass measures zero width or height
     * the children are never added.
     */
    private void _setFrameListenser(final Context context, final AttributeSet attrs) {
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener()
                {

                    @Override
                    public void onGlobalLayout()
                    {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        mWidth = getMeasuredWidth();
                        mHeight = getMeasuredHeight();
                        if (mWidth > 0 && mHeight > 0)
                        {
                            // Shorter side, e.g. 300x200 gives 200, so the square arc view fits
                            // both ways.
                            diameter = mWidth > mHeight ? mHeight : mWidth;
                            _onMesure(context,attrs);
                        }
                    }
                });
    }

    private void _onMesure(Context context, AttributeSet attrs) {


        iv = new ImageView(context);
        if(backDrawable != null)
        {
           if(Build.VERSION.SDK_INT >= 16)
           {
               iv.setBackground(backDrawable);
           }
        }else {
            iv.setBackgroundResource(R.drawable.ic_ceye_bak);
        }

        // Image is three quarters of length, or of diameter when no length is set; e.g. diameter
        // 200 gives a 150x150 image inside the 200x200 arc.
        int lenght_ = length > 0 ? length : diameter;
        int ivDia = (int)(lenght_ * 0.75f);
        FrameLayout.LayoutParams ivLp = new FrameLayout.LayoutParams(ivDia,ivDia, Gravity.CENTER);
        iv.setLayoutParams(ivLp);
        // Added before the arc, so the arc is drawn over the image.
        addView(iv);


        if(isNeedPrimaryHide)
        {
            // Starting transparent lets setRate fade the image in, because it sets the alpha to
            // the rate.
            iv.setAlpha(0f);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(diameter,diameter, Gravity.CENTER);
        mCeyeOval = new CeyeOval(context,attrs);
        mCeyeOval.setLayoutParams(lp);
        addView(mCeyeOval);

    }

    /**
     * Example: 0.5 draws the arc to half its full extent and shows the image at half opacity.
     */
    public void setRate(float rate)
    {
        if(mCeyeOval == null || isLoading)
        {
            return;
        }
        mCeyeOval.setRate(rate);
        iv.setAlpha(rate);
    }

    public void startLoading()
    {
        if(mCeyeOval == null)
        {
            return;
        }
        // Only the arc rotates; the image stays still.
        mCeyeOval.startAnimation(rotate);
        isLoading = true;
    }

    public void stopLoading()
    {
        if(mCeyeOval == null)
        {
            return;
        }
        mCeyeOval.clearAnimation();
        isLoading = false;
    }
}
