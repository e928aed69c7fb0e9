/*
 * Reports real-name verification success, or failure with a message.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;

public interface RealNameView extends BaseView {
    void realNameSuccess();
    void realNameFailed(String errMsg);
}
