/*
 * Receives the attention list as CargoEntity items with their PageAction, or an error message and
 * code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.PageAction;

import java.util.ArrayList;

public interface AttentionView {
    void getAttentionList(ArrayList<CargoEntity> data, PageAction pageAction);
    void getAttentionListFailed(String errMsg, int errCode);
}
