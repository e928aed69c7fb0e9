/*
 * Backs the splash screen with three independent steps: a login with an account and password, a
 * check for the latest app version, and a request for startup permissions. The account and
 * permission models are each created on first use and then reused. Every outcome is forwarded to
 * the view. Login also stores the user info and the password before reporting success. None of
 * these steps shows a loading dialog.
 */
package com.obrinia.sssb201909.presenter;

import android.content.Context;

import com.obrinia.sssb201909.contract.SplashContract;
import com.obrinia.sssb201909.entity.AppVersion;
import com.obrinia.sssb201909.entity.LoginEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.helper.AccountHelper;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.http.subsctibe.ObriniaResourceSubscriber;
import com.obrinia.sssb201909.model.AccountModel;
import com.obrinia.sssb201909.model.PermissionModel;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;

import io.reactivex.disposables.Disposable;

public class SplashPresenter {

    private SplashContract.View mView;

    private AccountModel mAccountModel = null;

    private PermissionModel mPermissionModel = null;

    public SplashPresenter(SplashContract.View view) {
        this.mView = view;
    }

    /**
     * On failure the message and code are dropped, and the view only learns that the login failed.
     */
    public Disposable login(final String account, final String pwd) {
        if (mAccountModel == null) {
            mAccountModel = new AccountModel();
        }
        return mAccountModel.doLogin(account, pwd, new BaseResourceSubscriber<LoginEntity>() {
            @Override
            public void onHttpOk(LoginEntity entity, PageAction action) {
                // The user info is stored before the view is told, so it is already in place when
                // the view reacts to the success.
                AccountHelper.saveUserInfo(pwd, entity);
                mView.loginSuccess(entity);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.loginFaild();
            }
        });
    }

    public Disposable versionRequest() {
        if (mAccountModel == null) {
            mAccountModel = new AccountModel();
        }

        // This call uses the other subscriber type, whose success callback receives only the body
        // and no paging action.
        return mAccountModel.versionRequest(new ObriniaResourceSubscriber<AppVersion>() {
            @Override
            public void onHttpOk(AppVersion version) {
                mView.getAppVersion(version);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.getAppVersionFailed(msg, code);
            }
        });
    }

    /**
     * Permission results go straight to the view: either a grant, or the denied permission and
     * whether the user chose never to be asked again. Nothing is returned for cancelling.
     */
    public void requestSplashPermission(Context context) {
        if (mPermissionModel == null) {
            mPermissionModel = new PermissionModel();
        }

        mPermissionModel.requestSplashPermission(context, new OnRequestPermissionsCallBack() {
            @Override
            public void onGrant() {
                mView.onGrantPermisson();
            }

            @Override
            public void onDenied(String permission, boolean neverAskAgain) {
                mView.onDeniedPermisson(permission,neverAskAgain);
            }
        });
    }

}
