/*
 * Sends a lost-child warning and loads recorded baby info for PublishWarningView. publishWarning
 * adds the stored user id and the last location saved in the local database to the fields it is
 * given. requestBabyInfo fetches the details for one baby id. A single model, built on first use,
 * serves both methods.
 */
package com.obrinia.sssb201909.presenter;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.PublishWarningView;
import com.obrinia.sssb201909.data.LocationEntity;
import com.obrinia.sssb201909.database.AppDao;
import com.obrinia.sssb201909.entity.BabyInfoEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.BabyInfoModel;

import io.reactivex.disposables.Disposable;

public class PublishWarningPresenter {

    // ---------- Object --------------
    private PublishWarningView mView;

    // ---------- Modle ---------------
    private BabyInfoModel mBabyInfoModel = null;

    public PublishWarningPresenter(PublishWarningView view) {
        this.mView = view;
    }

    /**
     * 发布警告--设备走失
     *
     * @param babyId          宝宝id
     * @param lostDetails     走失儿童信息
     * @param lostPlace       走失发生地点
     * @param lostTime        走失时间
     * @param parentTelephone 提供人电话
     * @return Disposable
     */
    public Disposable publishWarning(String babyId, String lostDetails, String lostPlace, String lostTime, String parentTelephone, String addType) {
        //  网络数据
        String userId = SpUtils.getUserId();

        if (mBabyInfoModel == null) mBabyInfoModel = new BabyInfoModel();
        mView.showLoadingDialog("正在提交");


        // If no location is stored, both coordinates stay 0, and the warning is still sent with
        // 0,0.
        double latitude = 0d;
        double longitude = 0d;
        LocationEntity location = AppDao.getLocationFromDB();
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }

        // Longitude comes before latitude in this argument list.
        return mBabyInfoModel.publishWarning(babyId, longitude, latitude, lostDetails, lostPlace, lostTime, parentTelephone, userId, addType, new BaseResourceSubscriber<Object>() {
            @Override
            public void onHttpOk(Object ret, PageAction action) {
                // The dialog is not closed on success here; only failure closes it, and it passes
                // both message and code.
                mView.publishSuccess();
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.publishFailed(msg, code);
            }
        });
    }

    /**
     * 获取ID  录入的基本信息
     */
    public Disposable requestBabyInfo(String babyId) {
        String userId = SpUtils.getUserId();
        if (mBabyInfoModel == null) mBabyInfoModel = new BabyInfoModel();
        // A null message is passed to the loading dialog.
        mView.showLoadingDialog(null);
        // Both the stored user id and the given babyId are sent. Each outcome closes the dialog
        // before the view is told.
        return mBabyInfoModel.requestBabyInfo(userId, babyId, new BaseResourceSubscriber<BabyInfoEntity>() {
            @Override
            public void onHttpOk(BabyInfoEntity ret, PageAction action) {
                mView.hideLoadingDialog();
                mView.requestBabyInfoSuccess(ret);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.requestBabyInfoFailed(msg, code);
            }
        });
    }

}
