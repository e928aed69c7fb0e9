/*
 * Manages palm and face image submission. It checks camera permission, keeps a caller-owned list
 * of ImgTempEntity records in step with uploads, decides whether that list is ready, and sends it.
 * addPalmFaceImgs needs an OrderEntity, such as the one createOrder delivers to the view, and uses
 * its transaction id. The list helpers change the caller's list in place and keep no state of
 * their own.
 */
package com.obrinia.sssb201909.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obrinia.kit.utils.StringUtils;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.PreventLoseView2;
import com.obrinia.sssb201909.entity.ImgTempEntity;
import com.obrinia.sssb201909.entity.OrderEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.BabyInfoModel;
import com.obrinia.sssb201909.model.PermissionModel;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class PreventLoseInfoPresenter2 {

    // ---------- Object --------------
    private PreventLoseView2 mView;

    // ---------- Modle ---------------
    private PermissionModel mPermissionModel;
    private BabyInfoModel mBabyInfoModel;

    public PreventLoseInfoPresenter2(PreventLoseView2 view) {
        this.mView = view;
    }

    // ---------- 页面相关 Function ---------

    /**
     * 添加照片--判断相机权限
     *
     * @param context 上下文
     */
    public void checkCameraPermissionForPic(Context context) {
        if (mPermissionModel == null) mPermissionModel = new PermissionModel();
        // On denial, whether or not never-ask is set, only a toast is shown.
        mPermissionModel.checkCameraPermission(context, new OnRequestPermissionsCallBack() {
            @Override
            public void onGrant() {
                mView.startCameraForPic();
            }

            @Override
            public void onDenied(String permission, boolean neverAsk) {
                ToastUtils.showToast("请在设置中配置相应权限后使用分享!");
            }
        });
    }

    /**
     * Stores httpPath as the http path on every entry whose local path matches resetPath, not
     * only the first. A null array is a no-op.
     */
    public void resetPathToArray(String resetPath, String httpPath, ArrayList<ImgTempEntity> array) {
        if (array == null) return;

        for (int i = 0; i < array.size(); i++) {
            if (StringUtils.isAlike(array.get(i).getLocalPath(), resetPath)) {
                array.get(i).setHttpPath(httpPath);
            }
        }
    }

    /**
     * Removes every entry whose local path matches removePath; a null list is a no-op.
     */
    public void removePathFromArray(String removePath, ArrayList<ImgTempEntity> array) {
        if (array == null) return;

        // The walk runs from the end so that a removal does not shift entries not yet visited.
        // With matches at 0 and 1, i=1 and then i=0 are both removed, while a forward walk would
        // skip the second.
        for (int i = array.size() - 1; i >= 0; i--) {
            if (StringUtils.isAlike(array.get(i).getLocalPath(), removePath)) {
                array.remove(i);
            }
        }
    }

    /**
     * Returns true only when the list holds exactly count entries and each one has a non-empty
     * http path. For count 3 with three entries and one still blank, the result is false; with two
     * entries it is false at once.
     */
    public boolean canSubMitPalmImgs(ArrayList<ImgTempEntity> array,int count) {
        if (array.size() == count) {
            boolean allUploaded = true;
            for (ImgTempEntity entity : array) {
                // The loop does not stop at a miss; the flag only ever moves from true to false.
                if (TextUtils.isEmpty(entity.getHttpPath())) allUploaded = false;
            }
            return allUploaded;
        } else {
            return false;
        }
    }

    /**
     * 创建掌面信息录入订单
     */
    public Disposable createOrder(String babyId) {
        String userId = SpUtils.getUserId();

        if (mBabyInfoModel == null) mBabyInfoModel = new BabyInfoModel();
        mView.showLoadingDialog("正在提交");
        return mBabyInfoModel.createOrder(userId, babyId, new BaseResourceSubscriber<OrderEntity>() {
            @Override
            public void onHttpOk(OrderEntity ret, PageAction action) {
                // On success the order goes to the view and the dialog is not closed here. Failure
                // closes the dialog and passes only the message.
                mView.createPalmFaceOrderSuccess(ret);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.creatOrderFailed(msg);
            }
        });
    }

    /**
     * 将图片的网络地址用逗号拼接
     */
    private String arrayToString(ArrayList<ImgTempEntity> array) {
        // Separators are added only between items: "a","b","c" gives "a,b,c", one item gives no
        // comma, and an empty list gives an empty string. A null http path appends the text null.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.size(); i++) {
            sb.append(array.get(i).getHttpPath());
            if (i != array.size() - 1) sb.append(",");
        }
        return sb.toString();
    }

    /**
     * 提交掌面--通过订单
     */
    public Disposable addPalmFaceImgs(String babyId, final ArrayList<ImgTempEntity> palmImgs, String faceImg, final OrderEntity order) {
        if (mBabyInfoModel == null) mBabyInfoModel = new BabyInfoModel();
        mView.showLoadingDialog("正在提交");
        // The palm list is flattened to one comma-joined string, and the order supplies only its
        // transaction id. The whole order object is handed back to the view on success.
        return mBabyInfoModel.addPalmFaceImgs(babyId, arrayToString(palmImgs), faceImg, order.getTransactionId(), new BaseResourceSubscriber<Object>() {
            @Override
            public void onHttpOk(Object ret, PageAction action) {
                mView.hideLoadingDialog();
                mView.onAddPalmFaceImgSuccess(order);
            }

            @Override
            public void onHttpFail(String msg, int code) {
                mView.hideLoadingDialog();
                mView.onAddPalmFaceImgFailed(msg);
            }
        });
    }

}
