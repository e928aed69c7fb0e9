// Working replacement for PictureSelector's PhotoView (com.luck.picture.lib.photoview): an ImageView that reports
// taps (a touch that goes down and up without moving, or a click on the view) to its OnPhotoTapListener with the
// tap's place across the view from 0 to 1 (a click with no touch reports the centre). Zooming is not rebuilt.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private OnPhotoTapListener onPhotoTapListener;
    private float downX, downY;
    private float tapX = -1, tapY = -1;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    tapX = event.getX();
                    tapY = event.getY();
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        float x = tapX < 0 || getWidth() == 0 ? 0.5f : tapX / getWidth();
        float y = tapY < 0 || getHeight() == 0 ? 0.5f : tapY / getHeight();
        tapX = tapY = -1;
        if (onPhotoTapListener != null) {
            onPhotoTapListener.onPhotoTap(this, x, y);
            return true;
        }
        return handled;
    }
}
