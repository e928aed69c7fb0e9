/*
 * Loads pages of recommended cargo for a tag and location, and turns cargo tag entities into an
 * array of names. The list request reads the login token from preferences and lazily creates a
 * model that later calls reuse. It then forwards the result with its paging action, or the error
 * text and status code, to the view and hides the loading dialog.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.RecommendView;
import com.obrinia.sssb201909.database.CargoTypeEntity;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.CargoModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RecommendPresenter {
    private RecommendView mView;
    private CargoModel mCargoModel = null;

    public RecommendPresenter(RecommendView view) {
        mView = view;
    }

    /**
     * 获取推荐列表
     */
    public Disposable recommendList(int tagId, int page, double latitude, double longitude) {
        String token = SpUtils.getLoginToken();

        if (mCargoModel == null) {
            mCargoModel = new CargoModel();
        }
        // The string "2" is passed as given and the page size is fixed at 10. This method never
        // shows a loading dialog; it only hides one after either outcome.
        return mCargoModel.recommendListWang(token, "2", page, 10, tagId, latitude, longitude, new BaseResourceSubscriber<ArrayList<CargoEntity>>() {
            @Override
            public void onHttpOk(ArrayList<CargoEntity> response, PageAction pageAction) {
                mView.getRecommendList(response, pageAction);
                mView.hideLoadingDialog();
            }

            @Override
            public void onHttpFail(String error, int statusCode) {
                mView.getRecommendListFailed(error, statusCode);
                mView.hideLoadingDialog();
            }
        });
    }

    /**
     * 获取货类标签名称
     */
    public String[] getStringData(CargoTypeEntity[] cargoTypes) {
        // Returns null, not an empty array, when the input is null or empty. For example, two
        // entities yield a two-element array of their tag names in the same order. A null element
        // throws a NullPointerException.
        String[] types = null;
        if (cargoTypes != null && cargoTypes.length > 0) {
            types = new String[cargoTypes.length];
            for (int i = 0; i < cargoTypes.length; i++) {
                types[i] = cargoTypes[i].getTagName();
            }
        }
        return types;
    }
}
