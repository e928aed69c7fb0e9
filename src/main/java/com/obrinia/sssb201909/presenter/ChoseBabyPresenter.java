/*
 * Loads the current user's baby list for a picker screen. It implements the MyBabyContract
 * presenter but reports to ChoseBabyView, and it uses a BabyInfoModel created on first use.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.ChoseBabyView;
import com.obrinia.sssb201909.contract.MyBabyContract;
import com.obrinia.sssb201909.entity.MyBabyEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.BabyInfoModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ChoseBabyPresenter implements MyBabyContract.Presenter{


    private ChoseBabyView mView;
    private BabyInfoModel mBabyInfoModel;

    public ChoseBabyPresenter(ChoseBabyView view) {
        mView = view;
    }

    @Override
    public Disposable getMybabyList() {
        if (mBabyInfoModel == null){
            mBabyInfoModel = new BabyInfoModel();
        }
        // The user id is read from SpUtils each time the list is requested.
        String user_id = SpUtils.getUserId();
        return mBabyInfoModel.getMybabyList(user_id, new BaseResourceSubscriber<ArrayList<MyBabyEntity>>() {
            @Override
            public void onHttpOk(ArrayList<MyBabyEntity> data, PageAction pageAction) {
                // Paging info is discarded, so the whole list is treated as one page.
                mView.onGetBabyList(data);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                // On failure the view receives the message and code, and no list.
                mView.onGetBabyListFailed(msg, code);
            }
        });
    }
}
