package com.obrinia.sssb201909.helper;

import android.app.Activity;

import com.obrinia.sssb201909.R;

/**
 * Screen transitions for callers outside BaseActivity (the static actionStart methods).
 */
public class ActivityAnimatorHelper {

    /**
     * Same transition as BaseActivity.overridePendingTransitionStartFromRight; call right after
     * startActivity.
     */
    public static void startFromRight(Activity activity) {
        activity.overridePendingTransition(R.anim.start_right_enter, R.anim.start_right_exit);
    }
}
