/*
 * Defines the callbacks for adding a child record. The presenter checks camera permission, keeps a
 * list of uploaded images and submits the child's details. The view then opens a photo picker, or
 * reports success, or reports failure with a message and a numeric code.
 */
package com.obrinia.sssb201909.contract;

import android.content.Context;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.ImgTempEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public interface AddChildContract {

    interface View extends BaseView{
        void startPickPhotoView();
        void addBabyFailed(String errMsg, int errCode);
        void addBabySuccess();
    }

    /**
     * addBabyCommit returns a Disposable, so the caller can dispose of the submission while it is
     * still pending.
     */
    interface Presenter{
        /**
         * 拍照权限检查
         */
        void checkPermissionForCamera(Context context);

        /**
         * 从图片数组中拿除图片地址
         * @param array
         * @return
         */
        String getImgHttpPath(ArrayList<ImgTempEntity> array);


        /**
         * 从图片数组中移除上传图片
         * @param path
         */
        void removePathFromArray(String path, ArrayList<ImgTempEntity> array);

        /**
         * 上传数据
         * @param babyname
         * @param idCard
         * @param faceFeatures
         * @param sex
         * @param imgHttpPath
         * @param relation
         */
        Disposable addBabyCommit(Context context, String babyname, String birthday, String idCard, String faceFeatures, int relation, int sex, String imgHttpPath);

    }
}
