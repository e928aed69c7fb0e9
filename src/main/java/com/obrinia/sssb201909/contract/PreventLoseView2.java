/*
 * View for creating a palm-face order, opening the camera and adding a palm-face image; both
 * success callbacks hand back an OrderEntity.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.OrderEntity;

public interface PreventLoseView2 extends BaseView {
    void createPalmFaceOrderSuccess(OrderEntity entity);

    void creatOrderFailed(String errMsg);

    void startCameraForPic();

    void onAddPalmFaceImgSuccess(OrderEntity entity);

    void onAddPalmFaceImgFailed(String errMsg);
}
