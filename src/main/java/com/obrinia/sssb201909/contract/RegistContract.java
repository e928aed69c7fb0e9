/*
 * Registration: the presenter sends a verification code to a phone and submits the account, and
 * each call returns a Disposable. The view learns that the code was sent or failed, receives the
 * registered phone, or gets an error message and code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;

import io.reactivex.disposables.Disposable;

public interface RegistContract {

    interface View extends BaseView{
        void sendCodeFinish();
        void sendCodeFail(String errMsg,int errorCode);
        void registSuccess(String phone);
        void registFaild(String errMsg,int errorCode);
    }

    interface Presenter{
        Disposable sendCode(String phone);
        /**
         * Registration also sends the province, city and county along with the account fields.
         */
        Disposable regist(String phone, String password, String code, String province, String city, String county, String countyId);
    }
}
