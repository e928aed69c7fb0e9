/*
 * Backs the screen that edits a child's record. It gates photo picking behind the camera
 * permission, loads the existing record, keeps a caller-owned list of image entries in step with
 * uploads, joins their http paths, and submits the update. The permission and baby-info models are
 * built lazily on first use and reused. The network methods return their Disposable for
 * cancellation, and updateBaby wraps its request in a loading dialog that both callbacks hide.
 */
package com.obrinia.sssb201909.presenter;

import android.content.Context;

import com.obrinia.kit.utils.StringUtils;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.BabyInfoContract;
import com.obrinia.sssb201909.contract.EditChildView;
import com.obrinia.sssb201909.entity.BabyInfoEntity;
import com.obrinia.sssb201909.entity.ImgTempEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.BabyInfoModel;
import com.obrinia.sssb201909.model.PermissionModel;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class EditChildPresenter implements BabyInfoContract.Presenter {
    private EditChildView mView;
    private BabyInfoModel mBabyInfoModel;
    PermissionModel mPermissionModel;

    public EditChildPresenter(EditChildView view) {
        mView = view;
    }

    /**
     * 检查打开相机权限
     */
    public void checkPermissionForCamera(Context context) {
        if (mPermissionModel == null) {
            mPermissionModel = new PermissionModel();
        }
        // A grant opens the photo picker on the view. A denial only shows a toast and leaves the
        // view uncalled.
        mPermissionModel.checkCameraPermission(context, new OnRequestPermissionsCallBack() {
            @Override
            public void onGrant() {
                //权限通过
                //打开相册
                mView.startPickPhotoView();
            }

            @Override
            public void onDenied(String permission, boolean neverAsk) {
                //权限未通过
                ToastUtils.showToast("请在设置中配置相应权限后使用分享!");
            }
        });
    }


    /**
     * 请求宝贝详情
     */
    @Override
    public Disposable requestBabyInfo(String childId) {
        // The user id is read from SpUtils on every call, and no dialog is shown for this load.
        String userId = SpUtils.getUserId();
        if (mBabyInfoModel == null) {
            mBabyInfoModel = new BabyInfoModel();
        }
        Disposable disposable = mBabyInfoModel.requestBabyInfo(userId, childId, new BaseResourceSubscriber<BabyInfoEntity>() {
            @Override
            public void onHttpOk(BabyInfoEntity data, PageAction pageAction) {
                mView.requestBabyInfoSuccess(data);
            }

            @Override
            public void onHttpFail(String error, int errorCode) {
                mView.requestBabyInfoFailed(error, errorCode);
            }
        });
        return disposable;
    }


    /**
     * 获取宝贝图片http地址
     *
     * @return
     */
    public String getImgHttpPath(ArrayList<ImgTempEntity> list) {
        // A null or empty list yields null rather than an empty string.
        if (list == null || list.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // The comma goes before every entry except the first. Entries with http paths a and b
            // join to "a,b" with no trailing comma.
            if (i != 0) {
                sb.append(",");
            }
            sb.append(list.get(i).getHttpPath());
        }
        return sb.toString();
    }

    /**
     * 提交信息
     */
    public Disposable updateBaby(String childId, String name, int sex, String birthday, String idCard, String faceFeatures, String imgHttpPath) {
        String userId = SpUtils.getUserId();
        mView.showLoadingDialog("正在提交");
        if (mBabyInfoModel == null) {
            mBabyInfoModel = new BabyInfoModel();
        }
        Disposable disposable = mBabyInfoModel.updateBabyInfo(userId, childId, name, sex, birthday, idCard, faceFeatures, imgHttpPath, new BaseResourceSubscriber<Object>() {
            @Override
            public void onHttpOk(Object data, PageAction pageAction) {
                // The view hears of success before the dialog is hidden, and both callbacks hide
                // it.
                mView.updateBabyInfoSuccess();
                mView.hideLoadingDialog();
            }

            @Override
            public void onHttpFail(String error, int errorCode) {
                mView.updateBabyInfoFailed(error, errorCode);
                mView.hideLoadingDialog();
            }
        });
        return disposable;
    }

    /**
     * 移除上传图片
     *
     * @param localPath
     */
    public void removePathFromArray(String localPath, ArrayList<ImgTempEntity> list) {
        if (list == null) {
            return;
        }
        // Iterates backward so that removals don't shift unvisited indices. All matching entries
        // are removed.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (StringUtils.isAlike(list.get(i).getLocalPath(), localPath)) {
                list.remove(i);
            }
        }
    }

    /**
     * 设置上传缓存URL
     *
     * @param localPath
     * @param httpPath
     */
    public void resetPathToArray(String localPath, String httpPath, ArrayList<ImgTempEntity> list) {
        if (list == null) {
            return;
        }
        // Updates every matching entry in place, not just the first.
        for (int i = 0; i < list.size(); i++) {
            if (StringUtils.isAlike(list.get(i).getLocalPath(), localPath)) {
                list.get(i).setHttpPath(httpPath);
            }
        }
    }
}
