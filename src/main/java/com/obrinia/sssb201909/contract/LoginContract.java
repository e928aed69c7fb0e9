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
         * Carries a token for the bind-phone route, which is separate from going straight to home.
         */
        void skipBindTelActivity(String token);
        void wxLoginFaild(String msg);
        /**
         * Delivers the WeChat openid, nickname and head image.
         */
        void onGetWxInfo(String openid,String nickname,String headImg);
    }

    interface Presenter{
        void login(String phone,String password,Context context);
    }
}
