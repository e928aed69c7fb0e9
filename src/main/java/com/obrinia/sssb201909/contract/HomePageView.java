/*
 * View for a shop's home page: it receives the shop details or an error, plus the success or
 * failure of adding and of cancelling attention.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.ShopDetailEntity;

public interface HomePageView extends BaseView {

    void getShopInfo(ShopDetailEntity entity);
    void getShopInfoFailed(String errMsg,int errCode);
    void addAttentionSuccess();
    void addAttentionFailed(String errMsg);
    void cancelAttentionSuccess();
    void cancelAttentionFailed(String errMsg);
}
