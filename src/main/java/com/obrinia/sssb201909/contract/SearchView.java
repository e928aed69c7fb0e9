/*
 * Receives search results as CargoEntity items with their PageAction, or an error message and
 * code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.PageAction;

import java.util.ArrayList;

public interface SearchView extends BaseView {
    void getSearchResult(ArrayList<CargoEntity> list, PageAction action);
    void getSearchResultFailed(String errMsg, int code);

}
