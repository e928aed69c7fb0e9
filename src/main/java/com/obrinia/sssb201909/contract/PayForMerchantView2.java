/*
 * Receives the OrderEntity created when a scan order is added.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.OrderEntity;

public interface PayForMerchantView2 extends BaseView {
    void addScanOrderSuccess(OrderEntity entity);
}
