/*
 * View for the guard screen, fed from several sources: the child list or an error, an AMap
 * location, a video entity or an error message, unread system-message info, and a found shop.
 */
package com.obrinia.sssb201909.contract;

import com.amap.api.location.AMapLocation;
import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.MyBabyEntity;
import com.obrinia.sssb201909.entity.ShopInfoEntity;
import com.obrinia.sssb201909.entity.SystemMsgInfo;
import com.obrinia.sssb201909.entity.VidioEntity;

import java.util.ArrayList;

public interface GuardFragmentView extends BaseView {

    void onGetBabyList(ArrayList<MyBabyEntity> data);

    void onGetBabyListFailed(String errMsg,int errCode);

    void onGetLocation(AMapLocation aMapLocation);

    void onGetVidio(VidioEntity entity);

    void onGetVidioFailed(String errMsg);

    void onGetUnreadMsgInfo(SystemMsgInfo info);

    /**
     * Called when the QR permission has been granted.
     */
    void qrPermissionGrant();

    void findShopSuccess(ShopInfoEntity entity);
}
