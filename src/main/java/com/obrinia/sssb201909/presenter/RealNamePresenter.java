/*
 * Submits a real-name check of a user's name and ID card for the stored user id, with a loading
 * dialog shown for the duration. On a non-null reply it records the verified flag in preferences
 * before telling the view of success.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.RealNameView;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.AccountModel;

import io.reactivex.disposables.Disposable;

public class RealNamePresenter {
    private AccountModel mAccountModel = null;
    private RealNameView mView;

    public RealNamePresenter(RealNameView view) {
        this.mView = view;
    }

    /**
     * The model is created on the first call and reused afterwards. The returned Disposable lets
     * the caller cancel the request.
     */
    public Disposable realName(String username, String idCard){
        if(mAccountModel == null){
            mAccountModel = new AccountModel();
        }
        mView.showLoadingDialog("快速认证");
        return mAccountModel.realName(username, idCard, SpUtils.getUserId(), new BaseResourceSubscriber<Object>(){

            @Override
            public void onHttpOk(Object response, PageAction action) {
                mView.hideLoadingDialog();
                // A null response closes the dialog but reports neither success nor failure, and
                // leaves the stored flag unchanged.
                if(response == null){
                    return;
                }
                SpUtils.put("isRealName",true);
                mView.realNameSuccess();
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.realNameFailed(msg);
            }
        });
    }
}
