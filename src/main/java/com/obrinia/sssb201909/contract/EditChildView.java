/*
 * View for editing a child: it opens a photo picker, receives the loaded BabyInfoEntity, and gets
 * load and update results with a message and code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.BabyInfoEntity;

public interface EditChildView extends BaseView {
    void startPickPhotoView();
    void requestBabyInfoSuccess(BabyInfoEntity entity);
    void requestBabyInfoFailed(String errMsg,int errCode);
    void updateBabyInfoSuccess();
    void updateBabyInfoFailed(String errMsg,int errCode);
}
