/*
 * General payment view covering wx, aliPay, purse and voucher payments, the balance, user info and
 * the pay-password flow.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.FundEntity;
import com.obrinia.sssb201909.entity.UserInfoEntity;
import com.obrinia.sssb201909.entity.WxPayPreEntity;

public interface PayView extends BaseView {
    void wxPayPreSuccess(WxPayPreEntity entity);
    void wxPayPreFailed(String errMsg,int errCode);
    void aliPayPreSuccess(String data);
    void aliPayPreFailed(String errMsg);
    void pursePaySuccess();
    void pursePayFailed(String errMsg);
    void voucherPaySuccess(Object data);
    void voucherPayFailed(String errMsg);
    void getUserMoneySuccess(FundEntity entity);
    void noPassword();
    /**
     * Unlike PayForCreditView, both password callbacks here carry an int type along with the
     * result.
     */
    void isSetPasswordSuccess(int type);
    void checkPayPasswordSuccess(int type);
    void getUserInfoSuccess(UserInfoEntity data);
}
