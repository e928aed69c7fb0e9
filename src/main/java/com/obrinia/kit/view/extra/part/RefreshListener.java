/*
 * Declares callbacks for a refresh started from the head or from the footer.
 */
package com.obrinia.kit.view.extra.part;

public interface RefreshListener {
    void onHeadRefresh();
    void onFooterRefresh();
}
