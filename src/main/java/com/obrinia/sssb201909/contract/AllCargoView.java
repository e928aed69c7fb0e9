/*
 * Receives a page of shop goods tagged with its PageAction, or an error message and code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.ShopAllCargoEntity;

import java.util.ArrayList;

public interface AllCargoView {
    void getCargos(ArrayList<ShopAllCargoEntity> data, PageAction action);
    void getCargosFailed(String errMsg, int errCode);
}
