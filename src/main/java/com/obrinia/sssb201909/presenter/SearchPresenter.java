/*
 * Runs a paged cargo search by keyword, using the stored login token and a page size of 10. After
 * hiding the loading dialog, it passes the results with their paging action, or the error text and
 * status code, to the view.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.SearchView;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.CargoModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class SearchPresenter {
    SearchView mView;
    CargoModel mCargoModel;

    public SearchPresenter(SearchView search) {
        mView = search;
    }

    /**
     * The model is created on the first search and reused for later pages. This method never shows
     * a dialog; it only hides one.
     */
    public Disposable doSearch(String key, int page) {
        String token = SpUtils.getLoginToken();
        if (mCargoModel == null) {
            mCargoModel = new CargoModel();
        }
        return mCargoModel.doSearchCargo(token, key, page, 10, new BaseResourceSubscriber<ArrayList<CargoEntity>>() {
            @Override
            public void onHttpOk(ArrayList<CargoEntity> response, PageAction pageAction) {
                mView.hideLoadingDialog();
                mView.getSearchResult(response,pageAction);
            }

            @Override
            public void onHttpFail(String error, int statusCode) {
                mView.hideLoadingDialog();
                mView.getSearchResultFailed(error,statusCode);

            }
        });
    }
}
