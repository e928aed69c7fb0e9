/*
 * Receives a shop's CargoEntity list with the PageAction it answers, or an error message and code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.PageAction;

import java.util.ArrayList;

public interface AllIcidentView {
    void getShopIcidentList(ArrayList<CargoEntity> data, PageAction action);
    void getShopIcidentListFailed(String errMsg, int errCode);
}
