/*
 * View for publishing: it receives pages of GoodsEntity items with their PageAction, the publish
 * result as a message, and a notice once camera permission is granted; failures carry a message
 * and code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.GoodsEntity;
import com.obrinia.sssb201909.entity.PageAction;

import java.util.ArrayList;

public interface PubulishIcidentView extends BaseView {
    void getGoods(ArrayList<GoodsEntity> data, PageAction pageAction);
    void getGoodsFailed(String errMsg,int errCode);
    void pubulishSuccess(String msg);
    void pubulishFailed(String errMsg,int errCode);
    void onCameraPermissionGrant();
}
