/*
 * Startup screen: the presenter logs in with phone and password. The view hears the login result,
 * a permission grant or a denial with a neverAskAgain flag, and the app version or an error with a
 * code.
 */
package com.obrinia.sssb201909.contract;

import android.content.Context;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.AppVersion;
import com.obrinia.sssb201909.entity.LoginEntity;

public interface SplashContract {
    interface View extends BaseView{
        void loginSuccess(LoginEntity login);
        void loginFaild();
        void onGrantPermisson();
        void onDeniedPermisson(String permission,boolean neverAskAgain);
        void getAppVersion(AppVersion appVersion);
        void getAppVersionFailed(String errMsg,int errCode);
    }

    interface Presenter{
        void login(String phone,String psd,Context context);
    }
}
