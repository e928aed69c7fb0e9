/*
 * Presenter that checks camera permission before a picture is taken.
 */
package com.obrinia.sssb201909.contract;

import android.content.Context;

public interface PreventLoseContract {

    interface Presenter{
        void  checkCameraPermissionForPic(Context context);
    }
}
