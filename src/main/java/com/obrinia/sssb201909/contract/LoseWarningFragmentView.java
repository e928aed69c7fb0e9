/*
 * Receives the list of loss warnings as LossChildEntity items, or an error message and code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.LossChildEntity;

import java.util.ArrayList;

public interface LoseWarningFragmentView extends BaseView {
    void onGetWarningList(ArrayList<LossChildEntity> data);
    void onGetWarningListFailed(String errMsg,int errCode);
}
