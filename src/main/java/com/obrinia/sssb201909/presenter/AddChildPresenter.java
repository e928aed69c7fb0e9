/*
 * Drives the add-child screen: it checks camera permission before the view opens its photo picker,
 * keeps picked images in ImgTempEntity lists keyed by local path, and submits the child's details
 * with a loading dialog shown during the request. resetPathToArray writes the uploaded path into
 * entries whose local path matches, and removePathFromArray drops matching entries. getImgHttpPath
 * joins whatever uploaded paths the entries hold at that moment, so it belongs after uploads have
 * reported back. Both models are created on first use and reused afterwards.
 */
package com.obrinia.sssb201909.presenter;

import android.content.Context;

import com.obrinia.kit.utils.StringUtils;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.AddChildContract;
import com.obrinia.sssb201909.entity.ImgTempEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.BabyInfoModel;
import com.obrinia.sssb201909.model.PermissionModel;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class AddChildPresenter implements AddChildContract.Presenter{

    private AddChildContract.View    mView;
    private PermissionModel          mPermissionModel;
    /**
     * Stays null until the first addBabyCommit call creates it.
     */
    private BabyInfoModel            mBabyInfoModel = null;

    public AddChildPresenter(AddChildContract.View view) {
        mView = view;
    }

    @Override
    public void checkPermissionForCamera(Context context) {
        // The permission model is created on first use, so repeated checks share one instance.
        if (mPermissionModel == null){
            mPermissionModel = new PermissionModel();
        }
        mPermissionModel.checkCameraPermission(context, new OnRequestPermissionsCallBack() {
            @Override
            public void onGrant() {
                // The picker is opened only once permission is granted.
                mView.startPickPhotoView();
            }

            @Override
            public void onDenied(String permission, boolean showTip) {
                // On denial only a toast is shown, the picker is not opened, and the showTip flag
                // is ignored.
                ToastUtils.showToast("请在设置中配置相应权限后使用分享!");
            }
        });
    }

    @Override
    public Disposable addBabyCommit(Context context, String babyname, String birthday, String idCard, String faceFeatures, int relation, int sex, String imgHttpPath) {
        // The user id is read from SpUtils on every submit, so the child is added under whichever
        // user is currently stored.
        String user_id = SpUtils.getUserId();
        if (mBabyInfoModel == null){
            mBabyInfoModel = new BabyInfoModel();
        }
        // The dialog is shown before the request starts, and both the success and the failure
        // callbacks hide it.
        mView.showLoadingDialog("正在提交");
        // The Disposable is returned so the caller can cancel the request, for example when the
        // screen closes.
        return mBabyInfoModel.addBaby(user_id, babyname, birthday, idCard, faceFeatures, relation, sex, imgHttpPath, new BaseResourceSubscriber<String>() {
            @Override
            public void onHttpOk(String result, PageAction pageAction) {
                mView.hideLoadingDialog();
                mView.addBabySuccess();
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.addBabyFailed(msg, code);
            }
        });
    }

    @Override
    public String getImgHttpPath(ArrayList<ImgTempEntity> httpList) {
        String path = null;
        // A null or empty list yields null rather than an empty string.
        if (httpList != null && httpList.size() != 0){
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < httpList.size(); i++) {
                // A comma goes before every entry except the first, so paths a, b and c give
                // "a,b,c" and a single path has no comma.
                if (i != 0){
                    builder.append(",");
                }
                builder.append(httpList.get(i).getHttpPath());
            }
            path = builder.toString();
        }
        return path;
    }

    //按本地路径找到图片，设置上传后的路径
    public void resetPathToArray(String localPath, String qiNiuPath, ArrayList<ImgTempEntity> imgList) {
        if (imgList == null) return;
        for (int i = 0; i < imgList.size(); i++) {
            ImgTempEntity entity = imgList.get(i);
            //匹配本地地址和图片地址是否相同
            if (StringUtils.isAlike(entity.getLocalPath(), localPath)){
                entity.setHttpPath(qiNiuPath);
            }
        }
    }

    @Override
    public void removePathFromArray(String pathForRm, ArrayList<ImgTempEntity> httpList) {
        if (httpList == null) return;
        // The loop runs from the end because remove(i) shifts later items left; going forward over
        // [x, x] would remove index 0, move the second x to index 0, and skip it.
        for (int i = httpList.size() - 1; i >= 0; i--) {
            if (StringUtils.isAlike(httpList.get(i).getLocalPath(), pathForRm)){
                httpList.remove(i);
            }
        }
    }
}
