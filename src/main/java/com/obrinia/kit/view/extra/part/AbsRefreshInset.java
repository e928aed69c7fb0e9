/*
 * Declares switches for bounce and footer, and a setter for a fence listener.
 */
package com.obrinia.kit.view.extra.part;

public interface AbsRefreshInset {
    void isNeedBounce(boolean isNeed);
    void isNeedFooter(boolean isNeed);
    void setFenceListner(com.obrinia.kit.view.extra.fence.RefreshFenceInset mRefreshFence);
}
