/*
 * View for paying with credits: it receives the remaining balance, the payment result and the
 * pay-password outcomes, with a separate callback for when no password is set.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.FundEntity;

public interface CreditsPayView extends BaseView {
    void creditsRemainSuccess(FundEntity fundEntity);
    void creditsRemainFailed(String errMsg);
    void creditsPaySuccess(Object object);
    void creditsPayFailed(String errMsg);
    void noPassword();
    void isSetPasswordSuccess();
    void checkPayPasswordSuccess();
    void checkPayPasswordFailed();
}
