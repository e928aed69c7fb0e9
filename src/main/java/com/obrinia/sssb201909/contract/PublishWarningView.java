/*
 * View for publishing a warning: it receives a child's BabyInfoEntity and the publish result, and
 * each failure carries a message and code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.BabyInfoEntity;

public interface PublishWarningView extends BaseView {
    void requestBabyInfoSuccess(BabyInfoEntity babyInfo);
    void requestBabyInfoFailed(String errMsg,int errCode);
    void publishSuccess();
    void publishFailed(String errMsg,int errCode);
}
