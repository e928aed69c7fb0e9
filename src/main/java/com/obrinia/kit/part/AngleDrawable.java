/*
 * Draws a filled rounded rectangle with a triangular pointer rising from its top edge. Builder
 * collects sizes in dp, the corner radius radus, the pointer side and a color resource; the
 * constructor resolves the color into a Paint once and keeps the screen density. setBounds
 * rebuilds the whole outline as one Path whenever the bounds change, and draw only fills that
 * path, so nothing appears before bounds are set.
 */
package com.obrinia.kit.part;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.obrinia.kit.R;

public class AngleDrawable extends Drawable {

    private EDGE mEdge;
    private float mAngleHeightDP;
    private float mAngleWidthDP;
    private float mAngleToEdgeDP;

    private int radus;
    private Paint mPaint;

    private Path mPath;

    /**
     * Pixels per dp; every dp size and radus is multiplied by it while the path is built.
     */
    private final float density;

    private AngleDrawable(Builder builder) {
        Context context = builder.context;
        density = context.getResources().getDisplayMetrics().density;

        mAngleHeightDP = builder.angleHeightDP;
        mAngleWidthDP = builder.angleWidthDP;
        mAngleToEdgeDP = builder.angleToEdgeDP;
        radus = builder.radus;
        mEdge = builder.edge;

        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(builder.colorRes));
        mPaint.setAntiAlias(true);
    }

    /**
     * Defaults: pointer on the right, 10 dp tall, 10 dp wide and 10 dp from the edge, 5 dp
     * corners, white.
     */
    public static class Builder {
        EDGE edge = EDGE.RIGHT;

        Context context;
        float angleHeightDP = 10f;
        float angleWidthDP = 10f;
        float angleToEdgeDP = 10f;
        int radus = 5;
        int colorRes = R.color.white; //color res

        public Builder(Context context) {
            this.context = context;
        }

        public Builder angleHeight(float angleHeightDP) {
            this.angleHeightDP = angleHeightDP;
            return this;
        }

        public Builder angleWidth(float angleWidthDP) {
            this.angleWidthDP = angleWidthDP;
            return this;
        }

        public Builder angleToEdge(float angleToEdgeDP) {
            this.angleToEdgeDP = angleToEdgeDP;
            return this;
        }

        public Builder radus(int radus) {
            this.radus = radus;
            return this;
        }

        public Builder edge(EDGE edge) {
            this.edge = edge;
            return this;
        }

        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public AngleDrawable build() {
            return new AngleDrawable(this);
        }
    }


    /**
     * Returns the Drawable default of -1, so the shape has no size of its own and takes whatever
     * bounds it gets.
     */
    @Override
    public int getIntrinsicWidth() {
        return super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return super.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Each corner arc fits a square 2 × radus wide in pixels, and the top two sit below the
        // pointer height. With density 2 and defaults, bounds (0,0,200,100) give leftTop
        // (0,20,20,40).
        RectF leftTop = new RectF(left,
                top + mAngleHeightDP * density,
                left + 2 * radus * density,
                top + mAngleHeightDP * density + 2 * radus * density
        );
        RectF rightTop = new RectF(
                right - 2 * radus * density,
                top + mAngleHeightDP * density,
                right,
                top + mAngleHeightDP * density + 2 * radus * density
        );
        RectF leftBottom = new RectF(
                left,
                bottom - 2 * radus * density,
                left + 2 * radus * density,
                bottom
        );
        RectF rightBottom = new RectF(right - 2 * radus * density,
                bottom - 2 * radus * density,
                right,
                bottom
        );

        // The outline runs clockwise from the middle of the top-left arc, past the pointer and the
        // other three corners, and closes up the left side.
        mPath = new Path();
        // start
        mPath.moveTo(left, top + mAngleHeightDP * density + radus * density);

        mPath.arcTo(leftTop, 180, 90);

        // RIGHT measures the pointer from the right corner arc, LEFT from the left bound without
        // the radius. With density 2, defaults and width 200, RIGHT spans x 150 to 170 with its
        // tip at 160, and LEFT spans 20 to 40 with its tip at 30.
        if (mEdge == EDGE.RIGHT) {
            mPath.lineTo(right - radus * density - mAngleToEdgeDP * density - mAngleWidthDP * density, top + mAngleHeightDP * density);
            mPath.lineTo(right - radus * density - mAngleToEdgeDP * density - mAngleWidthDP * density * 0.5f, top);
            mPath.lineTo(right - radus * density - mAngleToEdgeDP * density, top + mAngleHeightDP * density);
            mPath.lineTo(right - radus * density, top + mAngleHeightDP * density);
        } else {
            mPath.lineTo(left + mAngleToEdgeDP * density, top + mAngleHeightDP * density);
            mPath.lineTo(left + mAngleToEdgeDP * density + 0.5f * mAngleWidthDP * density, top);
            mPath.lineTo(left + mAngleToEdgeDP * density + mAngleWidthDP * density, top + mAngleHeightDP * density);
            mPath.lineTo(right - radus * density, top + mAngleHeightDP * density);
        }

        mPath.arcTo(rightTop, 270, 90);
        mPath.lineTo(right, bottom - radus * density);
        mPath.arcTo(rightBottom, 0, 90);
        mPath.lineTo(left + radus * density, bottom);
        mPath.arcTo(leftBottom, 90, 90);
        mPath.close();

        super.setBounds(left, top, right, bottom);
    }

    /**
     * Alpha and color filter change the one Paint, so they apply from the next draw on.
     */
    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    /**
     * Translucent because everything outside the outline stays transparent.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
