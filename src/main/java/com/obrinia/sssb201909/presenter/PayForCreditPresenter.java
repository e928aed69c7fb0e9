/*
 * Runs payment steps for a PayForCreditView. These cover preparing a WeChat or Alipay app payment,
 * reading the wallet balance and user info, checking whether a pay password exists and is correct,
 * and paying from the wallet. PayModel is created on first use by any method that needs it, and
 * AccountModel only by getUserInfo. Methods that show a loading dialog hide it in their callbacks,
 * except on the true branch of checkPayPassword. The password checks answer yes or no through
 * separate view calls and show a toast on the negative or failed case.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.PayForCreditView;
import com.obrinia.sssb201909.entity.FundEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.UserInfoEntity;
import com.obrinia.sssb201909.entity.WxPayPreEntity;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.AccountModel;
import com.obrinia.sssb201909.model.PayModel;

import io.reactivex.disposables.Disposable;

public class PayForCreditPresenter {

    private PayForCreditView mView;

    public PayForCreditPresenter(PayForCreditView view){
        mView = view;
    }

    private PayModel mPayModel = null;

    /**
     * Created only by getUserInfo. The payment methods use mPayModel instead.
     */
    private AccountModel mAccountModel;

    /**
     * Price, transaction id and subject go to the server as given. The returned WxPayPreEntity, or
     * the failure message and code, is passed to the view after the dialog is hidden.
     */
    public Disposable wxPayPre(String price, String transactionId, String subject){

        if (mPayModel == null){
            mPayModel = new PayModel();
        }

        mView.showLoadingDialog("正在提交");

        return mPayModel.wxPayAppPre(price, transactionId, subject, new BaseResourceSubscriber<WxPayPreEntity>() {
            @Override
            public void onHttpOk(WxPayPreEntity entity, PageAction op) {

                mView.hideLoadingDialog();

                mView.wxPayPreSuccess(entity);

            }

            @Override
            public void onHttpFail(String msg, int code) {

                mView.hideLoadingDialog();

                mView.wxPayPreFailed(msg, code);

            }
        });

    }

    public Disposable aliPayPre(String price, String transactionId, String subject){

        if (mPayModel == null){
            mPayModel = new PayModel();
        }

        mView.showLoadingDialog("正在提交");

        // The Alipay request returns a plain String, which goes to the view unchanged. Its failure
        // callback passes only the message, not the code.
        return mPayModel.aliPayAppPre(price, transactionId, subject, new BaseResourceSubscriber<String>() {
            @Override
            public void onHttpOk(String result, PageAction op) {

                mView.hideLoadingDialog();

                mView.aliPayPreSuccess(result);

            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();

                mView.aliPayPreFailed(msg);
            }
        });

    }

    /**
     * No loading dialog is shown. A failure shows the server message as a toast, and the view gets
     * no failure call.
     */
    public Disposable getUserMoney(){

        if (mPayModel == null){
            mPayModel = new PayModel();
        }

        String userId = SpUtils.getUserId();

        return mPayModel.userMoney(userId, new BaseResourceSubscriber<FundEntity>() {
            @Override
            public void onHttpOk(FundEntity result, PageAction op) {

                mView.getUserMoneySuccess(result);

            }

            @Override
            public void onHttpFail(String msg, int code) {

                ToastUtils.showToast(msg);

            }
        });
    }

    /**
     * Same request as in MinFragmentPresenter. A failure is dropped without any view call.
     */
    public Disposable getUserInfo() {
        if (mAccountModel == null) {
            mAccountModel = new AccountModel();
        }

        String userId = SpUtils.getUserId();

        return mAccountModel.userInfo(userId, new BaseResourceSubscriber<UserInfoEntity>() {
            @Override
            public void onHttpOk(UserInfoEntity result, PageAction op) {

                mView.getUserInfoSuccess(result);

            }

            @Override
            public void onHttpFail(String msg, int code) {
            }
        });
    }

    public Disposable pursePay(String password){

        if (mPayModel == null){
            mPayModel = new PayModel();
        }

        mView.showLoadingDialog("正在提交");

        // Only the password is sent here. The result object is ignored, so the view learns only of
        // success or the failure message.
        return mPayModel.pursePay(password, new BaseResourceSubscriber<Object>() {
            @Override
            public void onHttpOk(Object result, PageAction op) {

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

    public Disposable checkPayPassword(String payPassword){

        if (mPayModel == null){
            mPayModel = new PayModel();
        }

        mView.showLoadingDialog("正在验证");

        return mPayModel.checkPayPassword(payPassword, new BaseResourceSubscriber<Boolean>() {
            @Override
            public void onHttpOk(Boolean result, PageAction op) {

                // A true result calls checkPayPasswordSuccess with the loading dialog still
                // showing. False hides the dialog and shows a fixed toast. A server failure hides
                // it and shows the server's message.
                if (result) {

                    mView.checkPayPasswordSuccess();

                }else {
                    mView.hideLoadingDialog();

                    ToastUtils.showToast("支付密码错误!");
                }

            }

            @Override
            public void onHttpFail(String msg, int code) {

                mView.hideLoadingDialog();

                ToastUtils.showToast(msg);

            }
        });

    }

    public Disposable isSetPassword(){

        if (mPayModel == null){
            mPayModel = new PayModel();
        }

        mView.showLoadingDialog("正在验证");

        return mPayModel.isSetPassword(new BaseResourceSubscriber<Boolean>() {
            @Override
            public void onHttpOk(Boolean result, PageAction op) {

                mView.hideLoadingDialog();

                // Here the dialog is hidden before branching. True calls isSetPasswordSuccess.
                // False shows a fixed toast and then calls noPassword. A server failure only shows
                // its message as a toast.
                if (result) {

                    mView.isSetPasswordSuccess();

                }else {
                    //未设置支付密码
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


}
