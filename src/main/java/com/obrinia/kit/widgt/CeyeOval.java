/*
 * Draws a stroked circular arc whose length follows a rate from 0 to 1, growing from the top of
 * the circle in three stages. The drawing rectangle is set once, on the first global layout with a
 * non-zero size, and onDraw draws nothing before then. setRate clamps the value and asks for a
 * redraw. Colour and stroke width are fixed fields applied to a single Paint at construction.
 */
package com.obrinia.kit.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.obrinia.kit.R;

/**
 * 说明：自定义眼睛样式弧形动画View
 */
public class CeyeOval extends View
{
    private int mWidth = 0;
    private int mHeight = 0;
    private int diameter = 0;
    /**
     * Set only when the first layout gives a size; it keeps onDraw from using a null oval.
     */
    private boolean isMesure = false;
    private RectF oval = null;
    private Paint mPaint;
    private float rate;//上升下降的比例值  0.0 ~ 1.0
    /**
     * Each stage boundary at 45 and 135 degrees leaves a gap of twice this value between
     * neighbouring arcs.
     */
    private float space = 3.0f;//起始点与半个弧形的间隙 单位是度数
    private int colorRes = R.color.app_color;
    /**
     * Also the inset of oval on every edge, so the stroke stays inside the view.
     */
    private float strokeWidth = 2.5f;

    public CeyeOval(Context context) {
        this(context, null);
    }

    public CeyeOval(Context context, AttributeSet attrs) {
        super(context, attrs);
        _setFrameListenser();
        _getAttribute(context,attrs);
        _initValue();
    }

    public CeyeOval(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void _getAttribute(final Context context, AttributeSet attrs) {
    }

    private void _setFrameListenser() {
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
                            isMesure = true;
                            diameter = mWidth > mHeight ? mHeight : mWidth;
                            _mesure();
                        }
                    }
                });
    }

    private void _mesure() {
        // Square of side diameter at the top-left, inset by strokeWidth; with diameter 200 it
        // spans 2.5 to 197.5.
        oval = new RectF(0 + strokeWidth, 0 + strokeWidth , diameter - strokeWidth, diameter - strokeWidth);
    }

    private void _initValue() {
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(colorRes));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setAntiAlias(true);
    }

    /**
     * 设置比例进行绘制动画
     * @param rate 0.0 ~ 1.0
     */
    public void setRate(float rate)
    {
        // Out-of-range values are clamped, e.g. 1.4 becomes 1.0 and -0.2 becomes 0.
        if(rate > 1.0f)
        {
            rate = 1.0f;
        }else if(rate < 0)
        {
            rate = 0f;
        }
        this.rate = rate;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if(!isMesure)
        {
            return;
        }

        //分三步执行
        float angle = 180 * rate;//当前比例的角度值
        // Stage one: one arc centred on the top, sweeping 2*angle; angle 30 covers -120 to -60.
        // Values between 42 and 48 are held at 42.
        if(angle <= 45 + space)
        {
            if(angle > 45 - space)
            {
                angle = 45 - space;
            }
            canvas.drawArc(oval, -(90 + angle), angle * 2, false, mPaint);
        }else if(angle <= 135 + space)
        {
            if(angle > 135 - space)
            {
                angle = 135 - space;
            }

            canvas.drawArc(oval, -(90 + (45 - space)), (45 - space) * 2, false, mPaint);
            canvas.drawArc(oval, -(135 + space) - (angle - (45 + space)), angle - (45 + space), false, mPaint);
            canvas.drawArc(oval, -(45 - space), angle - (45 + space), false, mPaint);
        }else {

            canvas.drawArc(oval, -(90 + (45 - space)), (45 - space) * 2, false, mPaint);
            canvas.drawArc(oval, -(135 + space) - (135 - space) + (45 + space), 135 - space - (45 + space), false, mPaint);
            canvas.drawArc(oval, -(45 - space), 135 - space - 90 + (45 - space), false, mPaint);
            canvas.drawArc(oval, -(270 - (45 - space)) - (angle - (135 + space)), angle - (135 + space), false, mPaint);
            canvas.drawArc(oval, -(315 - space), angle - (135 + space), false, mPaint);
        }
    }
}
