/*
 * Drives registration: it sends a verification code to a phone and submits the registration form.
 * Both calls go through one account model, which is created on first use and then shared. Each
 * request shows a loading dialog and hides it on either outcome. It then reports success, or the
 * error message and code, to the view, and returns a Disposable that cancels the request.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.sssb201909.contract.RegistContract;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.AccountModel;

import io.reactivex.disposables.Disposable;

public class RegistPresenter implements RegistContract.Presenter {
    private RegistContract.View mView;

    private AccountModel mAccountModel = null;

    public RegistPresenter(RegistContract.View view) {
        this.mView = view;
    }

    @Override
    public Disposable regist(final String phone, String password, String code, String province, String city, String county, String countyId) {
        if (mAccountModel == null) {
            mAccountModel = new AccountModel();
        }
        mView.showLoadingDialog("正在注册");
        return mAccountModel.doRegist(phone, password, code, province, city, county, countyId, new BaseResourceSubscriber<String>() {
            @Override
            public void onHttpOk(String token, PageAction pageAction) {
                mView.hideLoadingDialog();
                mView.registSuccess(phone);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.registFaild(msg, code);
            }
        });
    }

    @Override
    public Disposable sendCode(String phone) {
        if (mAccountModel == null) {
            mAccountModel = new AccountModel();
        }
        mView.showLoadingDialog("正在发送");
        return mAccountModel.doRegisterSendCode(phone, new BaseResourceSubscriber<String>() {
            @Override
            public void onHttpOk(String response, PageAction pageAction) {
                mView.hideLoadingDialog();
                mView.sendCodeFinish();
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.sendCodeFail(msg, code);
            }
        });
    }
}
