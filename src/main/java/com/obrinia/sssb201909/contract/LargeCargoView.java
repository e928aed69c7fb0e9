/*
 * Reports the result of deleting an attention entry: a result object, or a message and code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;

public interface LargeCargoView extends BaseView {
    void deleteAttentionSuccess(Object object);
    void deleteAttentionFailed(String errMsg, int errCode);
}
