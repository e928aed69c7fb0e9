/*
 * Runs the forgotten-password flow for its view. One call requests a verification code for a phone
 * number, and the other submits the phone, the new password and the code. Both create the shared
 * AccountModel lazily, show a loading dialog, hide it in either callback before reporting to the
 * view, and return the Disposable for cancellation.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.sssb201909.contract.ForgetPassContract;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.AccountModel;

import io.reactivex.disposables.Disposable;

public class ForgetPassPresenter implements ForgetPassContract.Presenter{
    private ForgetPassContract.View mView=null;
    private AccountModel mAccountModel=null;

    public ForgetPassPresenter(ForgetPassContract.View view) {
        mView=view;
    }

    @Override
    public Disposable submit(String phone, String password, String code) {
        if (mAccountModel==null){
            mAccountModel=new AccountModel();
        }
        mView.showLoadingDialog("正在提交");
        Disposable disposable = mAccountModel.doForgetPassSubmit(phone, password, code, new BaseResourceSubscriber<String>() {
            @Override
            public void onHttpOk(String result, PageAction action) {
                mView.hideLoadingDialog();
                // The submitted phone is handed back on success. It is captured from the enclosing
                // parameter, which must be effectively final for the anonymous class to read it.
                mView.commitSuccess(phone);
            }

            @Override
            public void onHttpFail(String errorMsg, int errorCode) {
                mView.hideLoadingDialog();
                mView.commitFaild(errorMsg,errorCode);
            }
        });
        return disposable;
    }

    @Override
    public Disposable sendCode(String phone) {
        if (mAccountModel==null){
            mAccountModel=new AccountModel();
        }
        mView.showLoadingDialog("正在发送");
        Disposable disposable = mAccountModel.doForgetPassSendCode(phone, new BaseResourceSubscriber<String>() {
            @Override
            public void onHttpOk(String result, PageAction action) {
                mView.hideLoadingDialog();
                // Only success or failure is reported; the result string from the server is not
                // passed on.
                mView.sendCodeSuccess();
            }

            @Override
            public void onHttpFail(String errorMsg, int errorCode) {
                mView.hideLoadingDialog();
                mView.sendCodeFailed(errorMsg,errorCode);
            }
        });
        return disposable;
    }
}
