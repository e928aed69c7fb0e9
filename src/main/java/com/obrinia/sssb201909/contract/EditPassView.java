/*
 * View for editing a password: it either goes to the home screen or shows the failure message.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;

public interface EditPassView extends BaseView {
    void skipHomeActivity();
    void editPassFailed(String errMsg);
}
