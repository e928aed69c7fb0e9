/*
 * Binds a phone number to the account given by wxId. sendCode requests an SMS verification code,
 * and bindTel submits the number, the code and the region fields. Both methods share one
 * AccountModel created on first use, and each shows a loading dialog that its callbacks hide
 * before doing anything else. After a successful bind, the returned bindType decides the next
 * screen.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.sssb201909.contract.BindTelView;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.WxLoginEntity;
import com.obrinia.sssb201909.helper.AccountHelper;
import com.obrinia.sssb201909.helper.EventHelper;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.AccountModel;

import io.reactivex.disposables.Disposable;

public class BindTelPresenter {

    private BindTelView mView;
    private AccountModel mAccountModel = null;
    public BindTelPresenter(BindTelView mView) {
        this.mView = mView;
    }

    public Disposable bindTel(String telNumber, String wxId, String code, String province, String city, String county, String countyId) {
        if (mAccountModel == null)
            mAccountModel = new AccountModel();
        mView.showLoadingDialog("正在注册");
        return mAccountModel.doBindTel(telNumber, wxId, code, province, city, county, countyId, new BaseResourceSubscriber<WxLoginEntity>() {
            @Override
            public void onHttpOk(WxLoginEntity entity, PageAction pageAction) {
                mView.hideLoadingDialog();
                // A null entity leaves the user on this screen with the dialog already hidden.
                if (entity == null)return;
                //bindType 为1时保存用户信息并进入首页，否则进入设置密码页
                if (entity.getBindType() == 1){
                    // The user info is saved before the login event is sent and the home screen
                    // opens, so anything reacting to the event can already read the stored user.
                    AccountHelper.saveUserInfo(null, entity.getUser());
                    EventHelper.sendLoginSuccessEvent();
                    mView.skipHomeActivity();
                }else {
                    // wxId is passed on so the password screen continues with the same account.
                    mView.skipEditPassActivity(wxId);
                }
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.bindFaild(msg, code);
            }
        });
    }

    //获取短信验证码
    public Disposable sendCode(String telNumber) {
        // This shares the lazily created model with bindTel, so whichever method runs first
        // creates it.
        if (mAccountModel == null)
            mAccountModel = new AccountModel();
        mView.showLoadingDialog("正在发送");
        return mAccountModel.doRegisterSendCode(telNumber, new BaseResourceSubscriber<String>() {
            @Override
            public void onHttpOk(String result, PageAction pageAction) {
                mView.hideLoadingDialog();
                // The view is told only that sending has finished, and the returned string is
                // ignored.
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
