/*
 * Serves a publish screen: it checks camera permission, pages through the user's resources, and
 * publishes content with attached media. Permission answers come only through callbacks. The two
 * network methods return a Disposable and report through PubulishIcidentView. Each model is built
 * on first use and kept.
 */
package com.obrinia.sssb201909.presenter;

import android.content.Context;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.PubulishIcidentView;
import com.obrinia.sssb201909.entity.GoodsEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.CargoModel;
import com.obrinia.sssb201909.model.PermissionModel;
import com.obrinia.sssb201909.model.UploadModle;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class PubulishIcidentPresenter {
    private PubulishIcidentView mView;

    private CargoModel mCargoModel = null;
    private PermissionModel mPermissionModel;
    private UploadModle mUploadImgModle;

    public PubulishIcidentPresenter(PubulishIcidentView view) {
        this.mView = view;
    }

    public void checkPermissionForCamera(Context context) {
        if (mPermissionModel == null) mPermissionModel = new PermissionModel();
        // On denial, whether or not never-ask is set, only a toast is shown and the view is not
        // called.
        mPermissionModel.checkCameraPermission(context, new OnRequestPermissionsCallBack() {
            @Override
            public void onGrant() {
                mView.onCameraPermissionGrant();
            }

            @Override
            public void onDenied(String permission, boolean neverAsk) {
                ToastUtils.showToast("请在设置中配置相应权限后使用分享!");
            }
        });
    }


    /**
     * 资源列表
     *
     * @param page 页码
     * @return Disposable
     */
    public Disposable getGoodsList(int page) {
        String userId = SpUtils.getUserId();
        if (mCargoModel == null) mCargoModel = new CargoModel();

        // Pages are requested ten at a time, and the page number is passed unchanged. The
        // PageAction from the response is given to the view along with the list, and failure
        // passes both message and code.
        return mCargoModel.doGetGoodsList(userId, page, 10, new BaseResourceSubscriber<ArrayList<GoodsEntity>>() {
            @Override
            public void onHttpOk(ArrayList<GoodsEntity> ret, PageAction action) {
                mView.getGoods(ret, action);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.getGoodsFailed(msg, code);
            }
        });
    }


    /**
     * 发布资源
     *
     * @param content 详细描述
     * @return Disposable
     */
    public Disposable pubulish(String content, String mediaArray, String mediaType, String typeId, String resourcesId) {
        // The login token is sent here, whereas getGoodsList sends the user id.
        String loginToken = SpUtils.getLoginToken();
        // Here the dialog is shown before the model is built, the reverse of the other methods;
        // the request itself is the same either way.
        mView.showLoadingDialog("正在提交");
        if (mCargoModel == null) mCargoModel = new CargoModel();
        // The media string and media type are passed as given, and the fixed value "ALL" is always
        // sent in the same position.
        return mCargoModel.doPublish(content, loginToken, mediaArray, mediaType, typeId, resourcesId, "ALL", new BaseResourceSubscriber<String>() {
            @Override
            public void onHttpOk(String ret, PageAction action) {
                // The String result is not used; the view gets a fixed success text instead. In
                // both outcomes the view is notified before the dialog closes.
                mView.pubulishSuccess("发布成功!");
                mView.hideLoadingDialog();
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.pubulishFailed(msg, code);
                mView.hideLoadingDialog();
            }
        });
    }
}
