package com.obrinia.sssb201909.contract;

import android.content.Context;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.LoginEntity;

public interface LoginContract {
    interface View extends BaseView{
        void loginSuccess(LoginEntity entity);
        void loginFaild(String errMsg);
        void skipHomeActivity();
        /**
         * Carries the WeChat id for the bind-phone route, separate from going straight to home.
         */
        void skipBindTelActivity(String wxId);
        void wxLoginFaild(String msg);
        /**
         * Delivers the WeChat nickname, head image and openid.
         */
        void onGetWxInfo(String nickname,String headImg,String openid);
    }

    interface Presenter{
        void login(String phone,String password,Context context);
    }
}
