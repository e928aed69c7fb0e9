/*
 * Watches each touch event that reaches this RelativeLayout, before dispatch to its children.
 * Down, move and up are logged and forwarded to an optional MotionEventCallBack, and cancel is
 * only logged. Dispatch then continues through RelativeLayout unchanged, so the callback observes
 * touches without consuming them.
 */
package com.obrinia.sssb201909.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.obrinia.sssb201909.test.LL;

public class DiaspathRelativeLayout extends RelativeLayout {

    public DiaspathRelativeLayout(Context context) {
        super(context);
    }

    public DiaspathRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiaspathRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null until setCallBack is called; each branch checks it, so until then events are only
     * logged.
     */
    MotionEventCallBack callBack;

    public void setCallBack(MotionEventCallBack motionEventCallBack) {
        callBack = motionEventCallBack;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The raw action is compared, so events other than the four listed, such as extra pointers
        // going down, fall through untouched.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN :
                LL.V("ACTION_DOWN ---------");
                if (callBack != null) callBack.onDown();
                break;
            case MotionEvent.ACTION_MOVE :
                LL.V("ACTION_MOVE ---------");
                if (callBack != null) callBack.onMove();
                break;
            case MotionEvent.ACTION_UP :
                LL.V("ACTION_UP ---------");
                if (callBack != null) callBack.onUp();
                break;
            case MotionEvent.ACTION_CANCEL :
                LL.V("ACTION_CANCEL ---------");
                break;
        }

        // The super call's result is returned, so the callback never changes which view handles
        // the gesture.
        return super.dispatchTouchEvent(ev);
    }

    public interface MotionEventCallBack {
        void onDown();
        void onMove();
        void onUp();
    }
}
