/*
 * Drives the recognition screen for its view. It gates camera and face-scan entry behind a camera
 * permission check, uploads a captured face image, keeps a caller-owned list of image entries in
 * step with upload results, and submits a face-and-palm comparison. The permission, upload and
 * baby-info models are created lazily on first use and then reused by later calls. Each network
 * method shows a dialog before its request, hides it in both callbacks, and returns the Disposable
 * so the caller can cancel.
 */
package com.obrinia.sssb201909.presenter;

import android.content.Context;

import com.obrinia.kit.utils.StringUtils;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.DiscernContract;
import com.obrinia.sssb201909.data.LocationEntity;
import com.obrinia.sssb201909.database.AppDao;
import com.obrinia.sssb201909.entity.CompareBabyEntity;
import com.obrinia.sssb201909.entity.ImgTempEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.UploadImgEntity;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.BabyInfoModel;
import com.obrinia.sssb201909.model.PermissionModel;
import com.obrinia.sssb201909.model.UploadModle;
import com.obrinia.sssb201909.test.LL;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class DiscernPresenter implements DiscernContract.Presenter {
    private DiscernContract.View mView;
    private UploadModle mUploadImgModle;
    private BabyInfoModel mBabyInfoModel;
    private PermissionModel mPermissionModel;

    public DiscernPresenter(DiscernContract.View view) {
        mView = view;
    }

    /**
     * Only a grant reaches the view, which then opens the camera. A denial only shows a toast,
     * whether or not never-ask is set, so the view gets no callback on that path.
     */
    @Override
    public void checkCameraPermission(Context context) {
        //检查打开相机权限
        if (mPermissionModel == null) {
            mPermissionModel = new PermissionModel();
        }
        mPermissionModel.checkCameraPermission(context, new OnRequestPermissionsCallBack() {
            @Override
            public void onGrant() {
                //权限通过
                //进入相机
                mView.startCameraForPic();
            }

            @Override
            public void onDenied(String permission, boolean neverAsk) {
                //权限未通过
                ToastUtils.showToast("请在设置中配置相应权限后使用分享!");
            }
        });
    }

    /**
     * Same flow as checkCameraPermission, but a grant starts the face scan instead of the camera.
     * Both methods share the one lazily built PermissionModel.
     */
    @Override
    public void checkCameraPermissionForFace(Context context) {
        //检查打开相机权限
        if (mPermissionModel == null) {
            mPermissionModel = new PermissionModel();
        }
        mPermissionModel.checkCameraPermission(context, new OnRequestPermissionsCallBack() {
            @Override
            public void onGrant() {
                //权限通过
                //进入人脸识别
                mView.startFaceSacn();
            }

            @Override
            public void onDenied(String permission, boolean neverAsk) {
                //权限未通过
                ToastUtils.showToast("请在设置中配置相应权限后使用分享!");
            }
        });
    }

    /**
     * 移除上传图片
     *
     * @param localPath
     */
    public void removePathFromArray(String localPath, ArrayList<ImgTempEntity> list) {
        // A null list is a no-op rather than an error.
        if (list == null) {
            return;
        }
        // Walks from the end so that removing index i does not shift entries not yet visited.
        // Every entry whose local path matches by StringUtils.isAlike is removed, not only the
        // first. For [p1, p2, p1] and localPath p1, index 2 and then index 0 are removed, leaving
        // [p2].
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
        // Every matching entry gets the new http path, so duplicates of one local file all point
        // at the same uploaded address. Entries are changed in place in the caller's list.
        for (int i = 0; i < list.size(); i++) {
            if (StringUtils.isAlike(list.get(i).getLocalPath(), localPath)) {
                list.get(i).setHttpPath(httpPath);
            }
        }
    }

    /**
     * 上传照片
     */
    public Disposable upLoadFaceImg(Context context, final String path) {
        if (mUploadImgModle == null) {
            mUploadImgModle = new UploadModle();
        }
        // The dialog is shown before the request starts, and each callback hides it after
        // notifying the view.
        mView.showLoadingDialog("正在上传");
        Disposable disposable = mUploadImgModle.uploadImg(context, path, new BaseResourceSubscriber<UploadImgEntity>() {
            @Override
            public void onHttpOk(UploadImgEntity data, PageAction pageAction) {
                LL.V("上传成功!  " + data.getImgSrc());
                // The local path is handed back with the server image address so the view can
                // match the result to its entry, for example through resetPathToArray.
                mView.uploadFaceImgSuccess(path, data.getImgSrc());
                mView.hideLoadingDialog();
            }

            @Override
            public void onHttpFail(String error, int errorCode) {
                LL.V("上传失败!");
                // The path is handed back on failure too, so the view can drop that entry, for
                // example through removePathFromArray.
                mView.uploadFaceImgFailed(path, error);
                mView.hideLoadingDialog();
            }
        });
        return disposable;
    }

    /**
     * 将Array<ImgEntity>转换为String
     *
     * @return
     */
    private String arrayToString(ArrayList<ImgTempEntity> list) {
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getHttpPath());
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 根据图片比对
     */
    public Disposable compare(String faceImg, ImgTempEntity palmImg, int sex) {
        // A location must already be stored in the database and palmImg must be non-null, since
        // both are dereferenced before the request is made.
        LocationEntity location = AppDao.getLocationFromDB();
        String userId = SpUtils.getUserId();
        if (mBabyInfoModel == null) {
            mBabyInfoModel = new BabyInfoModel();
        }
        mView.showComparingDialog();
        // Only the palm entry's http path is sent, so palmImg needs an uploaded address set by
        // then. Coordinates and city come from the stored location, and the user id comes from
        // SpUtils.
        Disposable disposable = mBabyInfoModel.compare(faceImg, palmImg.getHttpPath(), sex, userId, location.getLongitude(), location.getLatitude(), location.getCity(), new BaseResourceSubscriber<ArrayList<CompareBabyEntity>>() {
            @Override
            public void onHttpOk(ArrayList<CompareBabyEntity> data, PageAction pageAction) {
                mView.hideComparingDialog();
                mView.compareSuccess(data);
            }

            @Override
            public void onHttpFail(String error, int errorCode) {
                mView.hideComparingDialog();
                mView.compareFailed(error, errorCode);
            }
        });
        return disposable;
    }
}
