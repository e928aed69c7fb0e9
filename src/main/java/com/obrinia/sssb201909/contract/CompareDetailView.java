/*
 * Receives one LossChildEntity for a warning's detail, or an error message and code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.LossChildEntity;

public interface CompareDetailView extends BaseView {
    void warningBabyDetailSuccess(LossChildEntity entity);
    void warningBabyDetailFailed(String errMsg,int errCode);
}
