/*
 * Runs the credits payment steps against one PayModel created on first use. isSetPassword checks
 * that a payment password exists, checkPayPassword verifies the one entered, creditsRemain fetches
 * the balance, and creditsPay pays an order by its id. Each call shows a loading dialog first.
 * Failures hide the dialog and either toast the message or, for the balance, pass it to the view.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.CreditsPayView;
import com.obrinia.sssb201909.entity.FundEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.PayModel;

import io.reactivex.disposables.Disposable;

public class CreditsPayPresenter {

    private CreditsPayView mView;
    private PayModel mPayModel;

    public CreditsPayPresenter(CreditsPayView mView) {
        this.mView = mView;
    }

    public Disposable isSetPassword() {
        if (mPayModel == null)
            mPayModel = new PayModel();
        mView.showLoadingDialog("正在验证");
        return mPayModel.isSetPassword(new BaseResourceSubscriber<Boolean>() {
            @Override
            public void onHttpOk(Boolean isSet, PageAction pageAction) {
                mView.hideLoadingDialog();
                // When isSet is true the view continues. When it is false the user sees a toast
                // and the view gets noPassword so it can send them to set one.
                if (isSet)
                    mView.isSetPasswordSuccess();
                else {
                    ToastUtils.showToast("您还没有设置支付密码,请先设置!");
                    mView.noPassword();
                }
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                // Failure only shows the server message, and the view gets no callback.
                ToastUtils.showToast(msg);
            }
        });
    }

    public Disposable creditsRemain(){
        if (mPayModel == null)
            mPayModel = new PayModel();
        mView.showLoadingDialog("正在提交");
        // The balance is requested for the user id stored in SpUtils.
        return mPayModel.reqCreditsRemain(SpUtils.getUserId(), new BaseResourceSubscriber<FundEntity>() {
            @Override
            public void onHttpOk(FundEntity entity, PageAction pageAction) {
                mView.hideLoadingDialog();
                mView.creditsRemainSuccess(entity);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                // Only the message reaches the view, and the error code is dropped.
                mView.creditsRemainFailed(msg);
            }
        });
    }

    public Disposable creditsPay(String postOrderId) {
        if (mPayModel == null)
            mPayModel = new PayModel();
        mView.showLoadingDialog("正在提交");
        return mPayModel.creditsPay(postOrderId, new BaseResourceSubscriber<Object>() {
            @Override
            public void onHttpOk(Object result, PageAction pageAction) {
                mView.hideLoadingDialog();
                // The result is passed to the view as an untyped Object.
                mView.creditsPaySuccess(result);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                // As with the password check, a failed payment only toasts the message.
                ToastUtils.showToast(msg);
            }
        });
    }

    //验证支付密码
    public Disposable checkPayPassword(String pass) {
        if (mPayModel == null)
            mPayModel = new PayModel();
        mView.showLoadingDialog("正在验证");
        return mPayModel.checkPayPassword(pass, new BaseResourceSubscriber<Boolean>() {
            @Override
            public void onHttpOk(Boolean isRight, PageAction pageAction) {
                // When the password is right, the view's success callback runs directly. When it
                // is wrong, the dialog is hidden and a toast is shown, with no view callback.
                if (isRight){
                    mView.checkPayPasswordSuccess();
                }else {
                    mView.hideLoadingDialog();
                    ToastUtils.showToast("支付密码错误!");
                }
            }

            @Override
            public void onHttpFail(String msg, int code) {
                // A request failure is reported the same way as in the other methods: the dialog
                // is hidden and the message is toasted.
                mView.hideLoadingDialog();
                ToastUtils.showToast(msg);
            }
        });
    }
}
