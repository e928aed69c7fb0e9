/*
 * Handles an enrollment screen: it checks camera permission before a face scan, runs an
 * initialisation request for a baby id, and uploads a face image. Each model is built on first use
 * and reused after that. The two network methods return a Disposable and report through
 * PreventLoseView1. The permission check returns nothing and answers only through its callbacks.
 */
package com.obrinia.sssb201909.presenter;

import android.content.Context;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.sssb201909.contract.PreventLoseView1;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.PreventLossInitEntity;
import com.obrinia.sssb201909.entity.UploadImgEntity;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.BabyInfoModel;
import com.obrinia.sssb201909.model.PermissionModel;
import com.obrinia.sssb201909.model.UploadModle;
import com.obrinia.sssb201909.test.LL;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;

import io.reactivex.disposables.Disposable;

public class PreventLoseInfoPresenter1 {

    // ---------- Object --------------
    private PreventLoseView1 mView;

    // ---------- Modle ---------------
    private UploadModle mUploadImgModle;
    /**
     * Used only by checkCameraPermissionForScan.
     */
    private PermissionModel mPermissionModel;
    private BabyInfoModel mBabyInfoModel;

    public PreventLoseInfoPresenter1(PreventLoseView1 view) {
        this.mView = view;
    }

    // ---------- 页面相关 Function ---------

    /**
     * 判断相机的权限
     *
     * @param context 上下文
     */
    public void checkCameraPermissionForScan(Context context) {
        if (mPermissionModel == null) mPermissionModel = new PermissionModel();
        // On grant the view starts the face scan. On denial, whether or not never-ask is set, only
        // a settings toast is shown and the view is not called.
        mPermissionModel.checkCameraPermission(context, new OnRequestPermissionsCallBack() {
            @Override
            public void onGrant() {
                mView.startScanFace();
            }

            @Override
            public void onDenied(String permission, boolean neverAsk) {
                ToastUtils.showToast("请在设置中配置相应权限后使用扫描功能!");
            }
        });
    }


    // ---------- 业务相关 Function ---------

    /**
     * 录入掌面信息
     */
    public Disposable init(String babyId) {
        if (mBabyInfoModel == null) mBabyInfoModel = new BabyInfoModel();
        mView.showLoadingDialog("正在提交");
        // babyId is passed as given. Both outcomes close the dialog before the view is notified.
        return mBabyInfoModel.faceAndPaleInit(babyId, new BaseResourceSubscriber<PreventLossInitEntity>() {
            @Override
            public void onHttpOk(PreventLossInitEntity ret, PageAction action) {
                mView.hideLoadingDialog();
                mView.initSuccess(ret);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.initFailed(msg, code);
            }
        });
    }

    /**
     * 上传人脸图片
     *
     * @param context  上下文
     * @param filePath 上传文件路径
     */
    public Disposable upLoadFaceImg(Context context, final String filePath) {
        if (mUploadImgModle == null) mUploadImgModle = new UploadModle();
        mView.showLoadingDialog("正在上传");
        // The local file path is echoed back in both callbacks, so the view can match the result
        // to the image it came from. Here the view is notified before the dialog closes, the
        // reverse of init.
        return mUploadImgModle.uploadImg(context, filePath, new BaseResourceSubscriber<UploadImgEntity>() {
            @Override
            public void onHttpOk(UploadImgEntity ret, PageAction action) {
                LL.V("上传成功!  " + ret.getImgSrc());
                // The returned image address is logged first, then passed to the view together
                // with the local path.
                mView.uploadFaceImgSuccess(filePath, ret.getImgSrc());
                mView.hideLoadingDialog();
            }

            @Override
            public void onHttpFail(String msg, int code) {
                LL.V("上传失败!");
                // Only the message is passed on; the error code is not.
                mView.uploadFaceImgFailed(filePath, msg);
                mView.hideLoadingDialog();
            }
        });
    }

}
