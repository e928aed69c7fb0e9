/*
 * Loads the list of lost-child warnings for the current user and hands it to a
 * LoseWarningFragmentView. requestBabyWarningList reads the user id from SpUtils on each call and
 * creates the BabyInfoModel once. It sends either the list or the failure message and code to the
 * view, and shows no loading dialog for this request.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.LoseWarningFragmentView;
import com.obrinia.sssb201909.entity.LossChildEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.BabyInfoModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class LoseWarningPresenter {

    private LoseWarningFragmentView mView;

    public LoseWarningPresenter(LoseWarningFragmentView view){
        mView = view;
    }

    private BabyInfoModel mBabyInfoModel;

    public Disposable requestBabyWarningList(){

        if (mBabyInfoModel == null){
            mBabyInfoModel = new BabyInfoModel();
        }

        String userId = SpUtils.getUserId();

        return mBabyInfoModel.requestBabyWarningInfo(userId, new BaseResourceSubscriber<ArrayList<LossChildEntity>>() {
            @Override
            public void onHttpOk(ArrayList<LossChildEntity> datas, PageAction op) {

                mView.onGetWarningList(datas);

            }

            @Override
            public void onHttpFail(String msg, int code) {

                mView.onGetWarningListFailed(msg, code);

            }
        });
    }

}
