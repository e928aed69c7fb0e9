package com.obrinia.kit.view.imgview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obrinia.kit.R;

/**
 * Clips the image to a rounded rectangle whose path is built on the first layout and built again
 * on each layout that changes the view's frame.
 */
public class RoundImageView extends AppCompatImageView {

    private float radus;
    /**
     * The radius as set; radus is this capped to the current size.
     */
    private float setRadus;

    private float height;
    private float width;
    private Path path = null;

    private boolean isFitstLayout = true;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RoundImageView, 0, 0);
        float radu = 5F;
        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;


        // Radius in px is the attribute's dimension, already scaled; the default 5 dp at density 3
        // gives 15.
        setRadus = a.getDimension(R.styleable.RoundImageView_radus, radu * density);

        a.recycle();

    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();
        height = getHeight();

        // The path is built on the first layout and again whenever the frame changes, from the
        // radius as set.
        if (isFitstLayout || changed) {

            radus = setRadus;
            // Radius is capped at half the smaller side, e.g. a 100x40 view caps it at 20.
            if (radus > width / 2f) {
                radus = width / 2f;
            }

            if (radus > height / 2f) {
                radus = height / 2f;
            }


            setPath();
            isFitstLayout = false;
        }


    }


    private void setPath() {


        if (path == null) {
            path = new Path();
        }
        path.reset();

        //顶部
        path.moveTo(radus, 0);
        path.lineTo(width - radus, 0);
        // Each corner is a quadratic curve with the corner point as control point.
        path.quadTo(width, 0, width, radus);


        //右侧
        path.lineTo(width, height - radus);
        path.quadTo(width, height, width - radus, height);

        //底部
        path.lineTo(radus, height);
        path.quadTo(0, height, 0, height - radus);

        //左侧
        path.lineTo(0, radus);
        path.quadTo(0, 0, radus, 0);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Before the first layout there is no path, so the image draws unclipped; clipping must
        // precede super.onDraw to affect it.
        if (path != null) {
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }



}
