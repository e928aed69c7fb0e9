/*
 * The square's side is two thirds of the view's shorter side; four strips darken the area around
 * it and a green outline marks it. Points from the decode thread go into a bounded, locked list
 * and are drawn as yellow dots once setFrameSize has given a size. Each dot is scaled per axis
 * from preview frame size to view size.
 */
package com.obrinia.kit_disn.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanner overlay: dims the view outside a centred square, outlines the square and shows the
 * candidate points the decoder reports (in preview frame coordinates, see setFrameSize).
 */
public class ViewfinderView2 extends View {

    /**
     * Beyond 20 points the oldest is dropped, so only the latest ones show.
     */
    private static final int MAX_POINTS = 20;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> mPoints = new ArrayList<>();
    private final Rect mFrame = new Rect();
    private int mFrameWidth;
    private int mFrameHeight;

    public ViewfinderView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Size of the preview frames the result points come from.
     */
    public void setFrameSize(int width, int height) {
        // Until this is called with a non-zero size, onDraw skips the points.
        mFrameWidth = width;
        mFrameHeight = height;
    }

    /**
     * Called from the decoding thread.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        // Locked because the decode thread adds points while onDraw iterates on the UI thread.
        synchronized (mPoints) {
            mPoints.add(point);
            if (mPoints.size() > MAX_POINTS) {
                mPoints.remove(0);
            }
        }
        // postInvalidate, not invalidate, because this runs off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // A 1080 x 1920 view gives side 720 and a square from (180, 600) to (900, 1320).
        int side = Math.min(width, height) * 2 / 3;
        mFrame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        // The four strips cover top, left, right and bottom around the square without overlapping
        // it.
        canvas.drawRect(0, 0, width, mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mPaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.GREEN);
        canvas.drawRect(mFrame, mPaint);

        if (mFrameWidth > 0 && mFrameHeight > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.YELLOW);
            synchronized (mPoints) {
                for (ResultPoint point : mPoints) {
                    // A point at x 320 on a 640-wide frame lands at 540 on a 1080-wide view.
                    canvas.drawCircle(point.getX() * width / mFrameWidth,
                            point.getY() * height / mFrameHeight, 6, mPaint);
                }
            }
        }
    }
}
