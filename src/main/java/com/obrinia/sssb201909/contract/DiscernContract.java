package com.obrinia.sssb201909.contract;

import android.content.Context;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.CompareBabyEntity;

import java.util.ArrayList;

public interface DiscernContract {

    interface View extends BaseView{
        void startCameraForPic();
        void startFaceSacn();
        /**
         * Both upload callbacks carry the local path, so each result can be matched to the request
         * that caused it.
         */
        void uploadFaceImgSuccess(String path, String httpPath);
        void uploadFaceImgFailed(String path, String errMsg);
        void compareSuccess(ArrayList<CompareBabyEntity> data);
        void compareFailed(String errMsg, int errCode);
        void showComparingDialog();
        void hideComparingDialog();
    }

    /**
     * There are two separate permission checks, one before taking a photo and one before a face
     * scan.
     */
    interface Presenter{
        void checkCameraPermission(Context context);
        void checkCameraPermissionForFace(Context context);
    }
}
