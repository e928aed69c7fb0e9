/*
 * View for buying credits: it receives wx or aliPay pre-payment data, purse payment results, the
 * user's balance and info, and the pay-password checks, with noPassword for when no password
 * exists.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.FundEntity;
import com.obrinia.sssb201909.entity.UserInfoEntity;
import com.obrinia.sssb201909.entity.WxPayPreEntity;

public interface PayForCreditView extends BaseView {
    void wxPayPreSuccess(WxPayPreEntity entity);
    void wxPayPreFailed(String errMsg,int errCode);
    void aliPayPreSuccess(String data);
    void aliPayPreFailed(String errMsg);
    void pursePaySuccess();
    void pursePayFailed(String errMsg);
    void getUserMoneySuccess(FundEntity entity);
    void noPassword();
    void isSetPasswordSuccess();
    void checkPayPasswordSuccess();
    void getUserInfoSuccess(UserInfoEntity data);
}
