/*
 * Receives the ScanPayEntity once a scan payment succeeds.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.ScanPayEntity;

public interface PayForMerchantView extends BaseView {
    void scanPaySuccess(ScanPayEntity scanPayEntity);
}
