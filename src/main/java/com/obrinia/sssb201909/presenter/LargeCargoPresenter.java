/*
 * Removes an attention entry for a cargo item on behalf of the logged-in user and reports the
 * outcome to a LargeCargoView. deleteAttention reads the login token from SpUtils each time it is
 * called and creates one CargoModel on first use. It shows a loading dialog, and once the request
 * ends it hides the dialog, then passes the server result, or the error message and code, to the
 * view.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.LargeCargoView;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.CargoModel;

import io.reactivex.disposables.Disposable;

public class LargeCargoPresenter {

    private LargeCargoView mView;

    public LargeCargoPresenter(LargeCargoView view){
        mView = view;
    }

    private CargoModel mCargoModel;

    public Disposable deleteAttention(String cargoId){

        String loginToken = SpUtils.getLoginToken();

        if (mCargoModel == null){
            mCargoModel = new CargoModel();
        }

        mView.showLoadingDialog("正在提交");

        return mCargoModel.deleteAttention(loginToken, cargoId, new BaseResourceSubscriber<Object>() {
            @Override
            public void onHttpOk(Object result, PageAction op) {

                mView.hideLoadingDialog();

                mView.deleteAttentionSuccess(result);

            }

            @Override
            public void onHttpFail(String msg, int code) {

                mView.hideLoadingDialog();

                mView.deleteAttentionFailed(msg, code);
            }
        });
    }

}
