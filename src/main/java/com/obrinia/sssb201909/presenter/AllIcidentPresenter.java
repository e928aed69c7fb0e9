/*
 * Fetches one page of a shop's incident list with the stored login token. It reports the list and
 * its paging info, or the failure message and code, to AllIcidentView.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.AllIcidentView;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.CargoModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class AllIcidentPresenter {

    private CargoModel mCargoModel = null;
    private AllIcidentView mView;

    public AllIcidentPresenter(AllIcidentView view) {
        mView = view;
    }

    public Disposable doShopAllIcident(int page, String shop_id) {
        // The token is read from SpUtils on each call, so a new login takes effect without
        // rebuilding the presenter.
        String userToken = SpUtils.getLoginToken();
        if (mCargoModel == null){
            mCargoModel = new CargoModel();
        }
        // The page size is fixed at 10, and the Disposable is returned so the caller can cancel.
        return mCargoModel.doShopAllIcident(userToken, shop_id, page, 10, new BaseResourceSubscriber<ArrayList<CargoEntity>>() {
            @Override
            public void onHttpOk(ArrayList<CargoEntity> data, PageAction pageAction) {
                mView.getShopIcidentList(data, pageAction);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.getShopIcidentListFailed(msg, code);
            }
        });
    }
}
