/*
 * Requests one page of the current user's attention list with the stored login token. It forwards
 * the list and paging info, or the failure message and code, to AttentionView.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.AttentionView;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.CargoModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class AttentionPresenter {

    private CargoModel mCargoModel = null;
    private AttentionView mView;

    public AttentionPresenter(AttentionView view) {
        mView = view;
    }

    public Disposable attentionList(int page) {
        String userToken = SpUtils.getLoginToken();
        if (mCargoModel == null){
            mCargoModel = new CargoModel();
        }
        // Every request sends the constant "1" along with the token, and the page size is fixed at
        // 10.
        return mCargoModel.attentionList(userToken, "1", page, 10, new BaseResourceSubscriber<ArrayList<CargoEntity>>() {
            @Override
            public void onHttpOk(ArrayList<CargoEntity> data, PageAction pageAction) {
                mView.getAttentionList(data, pageAction);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.getAttentionListFailed(msg, code);
            }
        });
    }
}
