/*
 * Receives recommended CargoEntity items with the PageAction they answer, or an error message and
 * code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.PageAction;

import java.util.ArrayList;

public interface RecommendView extends BaseView {

    void getRecommendList(ArrayList<CargoEntity> data, PageAction pageAction);
    void getRecommendListFailed(String errMsg,int errCode);
}
