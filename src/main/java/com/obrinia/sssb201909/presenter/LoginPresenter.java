/*
 * Handles account-password login and WeChat login for a LoginContract.View through one
 * AccountModel created on first use. WeChat login takes two calls in order. requestWxLogin gets
 * the user's name, avatar and open id from the UMeng authorization API and hands them to the view,
 * which passes them back to doWxLogin to sign in on the server. Successful logins store user data
 * through AccountHelper before the view is told to move on. Each server request shows a loading
 * dialog, and both of its callbacks hide it.
 */
package com.obrinia.sssb201909.presenter;

import android.app.Activity;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.LoginContract;
import com.obrinia.sssb201909.entity.LoginEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.WxLoginEntity;
import com.obrinia.sssb201909.helper.AccountHelper;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.AccountModel;
import com.obrinia.sssb201909.test.LL;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LoginPresenter {

    private LoginContract.View mView;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
    }

    private AccountModel mAccountModel = null;

    public Disposable login(String account, String pwd) {
        if (mAccountModel == null) {
            mAccountModel = new AccountModel();
        }

        mView.showLoadingDialog("正在登陆");

        // On success the entered password is saved together with the returned entity. This happens
        // before the dialog is hidden and loginSuccess is called, so the data is already stored
        // when the view reacts.
        return mAccountModel.doLogin(account, pwd, new BaseResourceSubscriber<LoginEntity>() {
            @Override
            public void onHttpOk(LoginEntity loginEntity, PageAction op) {

                //登录成功 保存登录信息
                AccountHelper.saveUserInfo(pwd, loginEntity);

                mView.hideLoadingDialog();

                mView.loginSuccess(loginEntity);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.loginFaild(msg);
            }
        });
    }

    public void requestWxLogin(Activity mContext) {
        // The Activity is used both to get the UMShareAPI instance and as the context of the
        // authorization. Errors and cancellation are only logged, so the view hears nothing unless
        // onComplete runs.
        UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

                LL.V("onStart --- ");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                // The keys uid, name and iconurl are read from the platform map. A missing key
                // gives null, which is passed to the view as is.
                String openId = map.get("uid");
                String userName = map.get("name");
                String head = map.get("iconurl");

                mView.onGetWxInfo(userName, head, openId);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                LL.V("onError --- " + share_media + "   i=" + i);

                throwable.printStackTrace();

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

                LL.V("onCancel --- ");

            }
        });
    }

    //微信登录请求 发送请求到后台
    public Disposable doWxLogin(String userName, String head, String openId) {
        if (mAccountModel == null) {
            mAccountModel = new AccountModel();
        }

        mView.showLoadingDialog("正在登陆");

        // The stored client id is sent with the WeChat data. When none was saved, the default
        // given here is used.
        String cid = (String) SpUtils.get("clientId", "");

        LL.V("wx 登录 cid=" + cid);

        return mAccountModel.doWxLogin(userName, head, openId, cid, new BaseResourceSubscriber<WxLoginEntity>() {
            @Override
            public void onHttpOk(WxLoginEntity entity, PageAction op) {

                mView.hideLoadingDialog();

                // A null entity ends the call after the dialog is hidden, and no view callback
                // runs.
                if (entity == null) {
                    return;
                }

                //判断返回的类型
                //1 保存用户信息 跳转主页 其他 跳转绑定手机号
                if (entity.getBindType() == 1) {

                    // For bind type 1, user info is saved with a null password, since none was
                    // entered, and the home screen opens. Any other value sends the open id to the
                    // phone binding screen.
                    AccountHelper.saveUserInfo(null, entity.getUser());

                    mView.skipHomeActivity();//跳转首页

                } else {

                    mView.skipBindTelActivity(openId);
                }
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.wxLoginFaild(msg);
            }
        });
    }

}
