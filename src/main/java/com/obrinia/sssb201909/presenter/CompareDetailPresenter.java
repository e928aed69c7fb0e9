/*
 * Fetches the detail record of one warning entry by its id and hands the LossChildEntity, or the
 * failure message and code, to CompareDetailView.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.sssb201909.contract.CompareDetailView;
import com.obrinia.sssb201909.entity.LossChildEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.BabyInfoModel;

import io.reactivex.disposables.Disposable;

public class CompareDetailPresenter {

    private CompareDetailView mView;

    private BabyInfoModel mBabyInfoModel = null;
    public CompareDetailPresenter(CompareDetailView view) {
        mView = view;
    }

    public Disposable warningBabyDetail(String warningBabyId){
        // The model is created on the first request and reused afterwards.
        if (mBabyInfoModel == null)
            mBabyInfoModel = new BabyInfoModel();
        // Only warningBabyId is sent, with no user id or token.
        return mBabyInfoModel.warningBabyDetail(warningBabyId, new BaseResourceSubscriber<LossChildEntity>() {
            @Override
            public void onHttpOk(LossChildEntity entity, PageAction pageAction) {
                mView.warningBabyDetailSuccess(entity);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.warningBabyDetailFailed(msg, code);
            }
        });
    }
}
