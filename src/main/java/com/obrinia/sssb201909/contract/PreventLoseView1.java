/*
 * View that starts a face scan, receives init data or an error, and gets face upload results keyed
 * by the local image path, each with a URL or an error.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.PreventLossInitEntity;

public interface PreventLoseView1 extends BaseView {
    void startScanFace();

    void uploadFaceImgSuccess(String imgPath, String imgUrl);

    void uploadFaceImgFailed(String imgPath, String errMsg);

    void initSuccess(PreventLossInitEntity entity);

    void initFailed(String errMsg,int errorCode);
}
