/*
 * Loads one page of a shop's cargo list through a CargoModel created on first use. It passes the
 * list and its paging info to AllCargoView, or passes the failure message and code.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.sssb201909.contract.AllCargoView;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.ShopAllCargoEntity;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.CargoModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class AllCargoPresenter {

    private CargoModel mCargoModel = null;
    private AllCargoView mView;

    public AllCargoPresenter(AllCargoView view) {
        mView = view;
    }

    public Disposable cargoList(int page, String shop_id) {
        if (mCargoModel == null){
            mCargoModel = new CargoModel();
        }
        // The page size is fixed at 10, and the page number is passed through unchanged.
        return mCargoModel.doShopAllCargos(shop_id, page, 10, new BaseResourceSubscriber<ArrayList<ShopAllCargoEntity>>() {
            @Override
            public void onHttpOk(ArrayList<ShopAllCargoEntity> data, PageAction pageAction) {
                mView.getCargos(data, pageAction);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.getCargosFailed(msg, code);
            }
        });
    }
}
