/*
 * Fetches the details of one baby for the stored user through a BabyInfoModel created on first
 * use. It reports the entity on success, or the message and code on failure, to the view.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.BabyInfoContract;
import com.obrinia.sssb201909.entity.BabyInfoEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.BabyInfoModel;

import io.reactivex.disposables.Disposable;

public class BabyInfomationPresenter implements BabyInfoContract.Presenter{

    private BabyInfoContract.View mView;
    private BabyInfoModel         mBabyInfoModel;

    public BabyInfomationPresenter(BabyInfoContract.View view) {
        mView = view;
    }

    @Override
    public Disposable requestBabyInfo(String babyId) {
        // The user id comes from SpUtils at call time, and it is sent together with the requested
        // babyId.
        String userId = SpUtils.getUserId();
        if (mBabyInfoModel == null){
            mBabyInfoModel = new BabyInfoModel();
        }
        return mBabyInfoModel.requestBabyInfo(userId, babyId, new BaseResourceSubscriber<BabyInfoEntity>() {
            @Override
            public void onHttpOk(BabyInfoEntity entity, PageAction pageAction) {
                // The paging info is ignored, and only the entity reaches the view.
                mView.requestBabyInfoSuccess(entity);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.requestBabyInfoFailed(msg, code);
            }
        });
    }
}
