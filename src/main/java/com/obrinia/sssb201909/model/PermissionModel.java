package com.obrinia.sssb201909.model;

import android.content.Context;

import com.obrinia.sssb201909.app.AppConstant;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;

/**
 * Asks for the permission sets of AppConstant. The callback gets onGrant when all are held, else
 * onDenied with the first one refused.
 */
public class PermissionModel {

    public void requestSplashPermission(Context context, OnRequestPermissionsCallBack callBack) {
        request(context, AppConstant.SPLASH_PERMISSIONS, callBack);
    }

    public void checkSharePermission(Context context, OnRequestPermissionsCallBack callBack) {
        request(context, AppConstant.SHARE_PERMISSIONS, callBack);
    }

    public void checkCameraPermission(Context context, OnRequestPermissionsCallBack callBack) {
        request(context, AppConstant.CAMERA_PERMISSIONS, callBack);
    }

    private void request(Context context, String[] permissions, OnRequestPermissionsCallBack callBack) {
        PermissionCompat.create(context)
                .permissions(permissions)
                .callBack(callBack)
                .build()
                .request();
    }
}
