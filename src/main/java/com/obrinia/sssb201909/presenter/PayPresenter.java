/*
 * Drives a payment screen: it checks and confirms the pay password, sends two kinds of
 * payment-preparation request, reads the user's balances and profile, and pays by purse or by
 * voucher. Each method builds its model on first use, fires one request and returns the Disposable
 * so the caller can cancel it. Results reach the screen only through PayView callbacks. The tag
 * given to the password checks comes back untouched, so the view can tell which action asked. The
 * balance and profile lookups use the stored user id and show no dialog.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.PayView;
import com.obrinia.sssb201909.entity.FundEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.UserInfoEntity;
import com.obrinia.sssb201909.entity.WxPayPreEntity;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.AccountModel;
import com.obrinia.sssb201909.model.PayModel;

import io.reactivex.disposables.Disposable;

/**
 * 支付
 */

public class PayPresenter {

    /**
     * Receives every result; it is assigned only in the constructor.
     */
    private PayView mView;
    /**
     * Shared by the password checks, both preparation requests, the balance request and both pay
     * methods, and built on whichever of them runs first.
     */
    private PayModel mPayModel = null;
    /**
     * Used only by getUserInfo and built there on first use.
     */
    private AccountModel mAccountModel;

    public PayPresenter(PayView view) {
        this.mView = view;
    }

    /**
     * 验证支付密码
     *
     * @param payPassword 支付密码
     * @param tag         标记
     * @return Disposable
     */
    public Disposable checkPayPassword(String payPassword, int tag) {
        if (mPayModel == null) mPayModel = new PayModel();
        mView.showLoadingDialog("正在验证");
        return mPayModel.checkPayPassword(payPassword, new BaseResourceSubscriber<Boolean>() {
            @Override
            public void onHttpOk(Boolean ret, PageAction action) {
                // A true result hands the tag to the view, and the dialog is not closed in this
                // branch. A false result closes the dialog and shows a fixed wrong-password toast,
                // and the view is not called.
                if (ret) {
                    mView.checkPayPasswordSuccess(tag);
                } else {
                    mView.hideLoadingDialog();
                    ToastUtils.showToast("支付密码错误!");
                }

            }

            @Override
            public void onHttpFail(String msg, int code) {
                // The server message is toasted, and the error code is not passed on.
                mView.hideLoadingDialog();
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 验证是否设置支付密码
     *
     * @return Disposable
     */
    public Disposable isSetPassword(int tag) {
        if (mPayModel == null) mPayModel = new PayModel();

        mView.showLoadingDialog("正在验证");
        return mPayModel.isSetPassword(new BaseResourceSubscriber<Boolean>() {
            @Override
            public void onHttpOk(Boolean ret, PageAction action) {
                // The dialog is closed first in every success case. On true the tag goes to
                // isSetPasswordSuccess. On false a prompt toast is shown and noPassword is called,
                // and the tag is not used.
                mView.hideLoadingDialog();
                if (ret) {
                    mView.isSetPasswordSuccess(tag);
                } else {
                    ToastUtils.showToast("您还没有设置支付密码,请先设置!");
                    mView.noPassword();

                }

            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                ToastUtils.showToast(msg);
            }
        });
    }


    /**
     * 微信支付
     *
     * @param price   总金额
     * @param subject 商品描述
     * @return disposable
     */
    public Disposable wxPayPre(String price, String transactionId, String subject) {
        if (mPayModel == null) mPayModel = new PayModel();
        mView.showLoadingDialog("正在提交");
        // price is passed through as the string given, with no formatting here. Failure hands
        // both message and code to the view.
        return mPayModel.wxPayAppPre(price, transactionId, subject, new BaseResourceSubscriber<WxPayPreEntity>() {
            @Override
            public void onHttpOk(WxPayPreEntity ret, PageAction action) {
                mView.hideLoadingDialog();
                mView.wxPayPreSuccess(ret);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.wxPayPreFailed(msg, code);
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @return disposable
     */
    public Disposable aliPayPre(String price, String transactionId, String subject) {
        if (mPayModel == null) mPayModel = new PayModel();
        mView.showLoadingDialog("正在提交");
        // Works like wxPayPre, but the success value is a plain String and failure passes only the
        // message, without the code.
        return mPayModel.aliPayAppPre(price, transactionId, subject, new BaseResourceSubscriber<String>() {
            @Override
            public void onHttpOk(String ret, PageAction action) {
                mView.hideLoadingDialog();
                mView.aliPayPreSuccess(ret);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.aliPayPreFailed(msg);
            }
        });
    }

    /**
     * 获取钱包余额和司巡币余额
     *
     * @return disposable
     */
    public Disposable getUserMoney() {
        if (mPayModel == null) mPayModel = new PayModel();
        // No dialog is involved here. The request is keyed by the stored user id; success delivers
        // a FundEntity and failure only toasts.
        return mPayModel.userMoney(SpUtils.getUserId(), new BaseResourceSubscriber<FundEntity>() {
            @Override
            public void onHttpOk(FundEntity ret, PageAction action) {
                mView.getUserMoneySuccess(ret);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @return disposable
     */
    public Disposable getUserInfo() {
        if (mAccountModel == null) mAccountModel = new AccountModel();
        return mAccountModel.userInfo(SpUtils.getUserId(), new BaseResourceSubscriber<UserInfoEntity>() {
            @Override
            public void onHttpOk(UserInfoEntity ret, PageAction action) {
                mView.getUserInfoSuccess(ret);
            }

            // A failure produces no toast and no view call.
            @Override
            public void onHttpFail(String msg, int code) {
            }
        });
    }

    /**
     * 钱包支付
     *
     * @param password 密码
     * @return disposable
     */
    public Disposable pursePay(String password) {
        if (mPayModel == null) mPayModel = new PayModel();
        mView.showLoadingDialog("正在提交");
        // The password is sent as given. pursePaySuccess takes no arguments, so the response body
        // is not passed on.
        return mPayModel.pursePay(password, new BaseResourceSubscriber<Object>() {
            @Override
            public void onHttpOk(Object ret, PageAction action) {
                mView.hideLoadingDialog();
                mView.pursePaySuccess();
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.pursePayFailed(msg);
            }
        });
    }

    /**
     * 司巡币支付
     *
     * @param password 密码
     * @return disposable
     */
    public Disposable voucherPay(String password) {
        if (mPayModel == null) mPayModel = new PayModel();
        mView.showLoadingDialog("正在提交");
        return mPayModel.voucherPay(password, new BaseResourceSubscriber<Object>() {
            @Override
            public void onHttpOk(Object ret, PageAction action) {
                mView.hideLoadingDialog();
                // Unlike pursePay, the raw response object is handed to the view.
                mView.voucherPaySuccess(ret);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.voucherPayFailed(msg);
            }
        });
    }


}
