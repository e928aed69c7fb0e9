/*
 * Fetches the current user's profile for a MinFragmentView. getUserInfo reads the stored user id,
 * creates an AccountModel on first use and passes the UserInfoEntity to the view on success. A
 * failure calls nothing on the view, and no loading dialog is shown.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.MinFragmentView;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.UserInfoEntity;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.AccountModel;

import io.reactivex.disposables.Disposable;

public class MinFragmentPresenter {

    private MinFragmentView mView;

    public MinFragmentPresenter(MinFragmentView view) {
        mView = view;
    }

    private AccountModel mAccountModel = null;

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

            // The failure is dropped, so the view keeps whatever it showed before.
            @Override
            public void onHttpFail(String msg, int code) {
            }
        });
    }
}
