/*
 * Lists, switches and deletes the current user's babies for a MyBabyContract.View, all through one
 * BabyInfoModel created on first use. Each call reads the user id from SpUtils when it runs. The
 * list request runs without a loading dialog. Switch and delete show one and hide it in both
 * callbacks before notifying the view.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.MyBabyContract;
import com.obrinia.sssb201909.entity.MyBabyEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.BabyInfoModel;
import com.obrinia.sssb201909.test.LL;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MyBabyPresenter implements MyBabyContract.Presenter{

    private MyBabyContract.View mView;

    public MyBabyPresenter(MyBabyContract.View view) {
        mView = view;
    }

    private BabyInfoModel mBabyInfoModel;

    @Override
    public Disposable getMybabyList() {

        if (mBabyInfoModel == null){
            mBabyInfoModel = new BabyInfoModel();
        }

        String userId = SpUtils.getUserId();

        return mBabyInfoModel.getMybabyList(userId, new BaseResourceSubscriber<ArrayList<MyBabyEntity>>() {
            @Override
            public void onHttpOk(ArrayList<MyBabyEntity> result, PageAction op) {

                mView.onGetBabyList(result);

            }

            @Override
            public void onHttpFail(String msg, int code) {

                mView.onGetBabyListFailed(msg, code);

            }
        });
    }

    public Disposable switchBaby(MyBabyEntity entity){

        if (mBabyInfoModel == null){
            mBabyInfoModel = new BabyInfoModel();
        }

        String userId = SpUtils.getUserId();

        // The id is sent in its string form, so an id of 12 goes out as "12". deleteBaby does the
        // same.
        String babyId = entity.getBabyId() + "";

        mView.showLoadingDialog("切换中..");

        return mBabyInfoModel.switchBaby(userId, babyId, new BaseResourceSubscriber<String>() {
            @Override
            public void onHttpOk(String result, PageAction op) {

                mView.hideLoadingDialog();

                // The view gets back the same entity it passed in, not anything parsed from the
                // server's string result.
                mView.onSwitchBabySuccess(entity);

            }

            @Override
            public void onHttpFail(String msg, int code) {

                mView.hideLoadingDialog();

                mView.onSwitchBabyFailed(msg, code);

            }
        });

    }

    //删除指定baby
    public Disposable deleteBaby(MyBabyEntity entity){

        if (mBabyInfoModel == null){
            mBabyInfoModel = new BabyInfoModel();
        }

        String userId = SpUtils.getUserId();

        String id = entity.getBabyId() + "";
        LL.V("deleteBaby --- id=" + id);

        mView.showLoadingDialog("正在删除");

        return mBabyInfoModel.deleteBaby(userId, id, new BaseResourceSubscriber<String>() {
            @Override
            public void onHttpOk(String result, PageAction op) {

                mView.hideLoadingDialog();

                // Neither the server result nor the deleted entity is passed to the view. Only the
                // fact of success is reported.
                mView.onDeleteBabySuccess();
            }

            @Override
            public void onHttpFail(String msg, int code) {

                mView.hideLoadingDialog();

                mView.onDeleteBabyFailed(msg, code);
            }
        });

    }

}
