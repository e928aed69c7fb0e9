/*
 * Declares a part that takes a hint view for each type key and refreshes from RefreshParams.
 */
package com.obrinia.kit.view.extra.part;

import android.view.View;

import com.obrinia.kit.view.extra.list.RefreshParams;

public interface AbsHintInset {
    void setHintView(int type, View view);

    void refresh(RefreshParams params);
}
