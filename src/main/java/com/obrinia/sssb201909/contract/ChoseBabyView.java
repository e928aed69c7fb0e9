/*
 * View for choosing a child: it receives the MyBabyEntity list, or an error message and code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.MyBabyEntity;

import java.util.ArrayList;

public interface ChoseBabyView extends BaseView {
    void onGetBabyList(ArrayList<MyBabyEntity> data);
    void onGetBabyListFailed(String errMsg,int errCode);
}
