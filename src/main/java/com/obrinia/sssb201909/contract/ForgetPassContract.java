/*
 * Password reset: the presenter sends a code to a phone, then submits the phone, the new password
 * and the code, and each returns a Disposable; the view hears each outcome.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;

import io.reactivex.disposables.Disposable;

public interface ForgetPassContract {

    interface View extends BaseView{
        void sendCodeSuccess();
        void sendCodeFailed(String errMsg,int errorCode);
        void commitSuccess(String phone);
        void commitFaild(String errMsg,int errorCode);
    }

    interface Presenter{
        Disposable sendCode(String phone);
        Disposable submit(String phone,String newPass,String code);
    }
}
