/*
 * Submits a new password tied to a wxId. On a non-null login reply it saves the user info,
 * broadcasts a login-success event and sends the view to the home screen; on failure it passes
 * only the message to the view. The account model is created on first use, and the loading dialog
 * is hidden on either outcome.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.sssb201909.contract.EditPassView;
import com.obrinia.sssb201909.entity.LoginEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.helper.AccountHelper;
import com.obrinia.sssb201909.helper.EventHelper;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.AccountModel;

import io.reactivex.disposables.Disposable;

public class WxEditPassPresenter {
    private EditPassView mView;
    private AccountModel mAccountModel = null;


    public WxEditPassPresenter(EditPassView view) {
        this.mView = view;
    }

    public Disposable editPassCommit(String password, String wxId) {
        if (mAccountModel == null) {
            mAccountModel = new AccountModel();
        }
        mView.showLoadingDialog("正在注册");
        return mAccountModel.doEditPass(password, wxId, new BaseResourceSubscriber<LoginEntity>() {

            @Override
            public void onHttpOk(LoginEntity entity, PageAction pageAction) {
                mView.hideLoadingDialog();
                // A null entity only closes the dialog, with no success or failure call.
                if(entity == null){
                    return;
                }
                // The password is saved as null here, whereas the splash login stores the one
                // typed in. The user info is saved before the event is sent and the view navigates
                // away.
                AccountHelper.saveUserInfo(null, entity);
                EventHelper.sendLoginSuccessEvent();
                mView.skipHomeActivity();
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.editPassFailed(msg);
            }
        });
    }
}
