/*
 * Declares callbacks for a finished notify at a position and for a scroll rate.
 */
package com.obrinia.kit.view.extra.part;

public interface AbsKeyListener {
    void onNotifyFinish(int position);
    void onSrollTo(float mCurrentRate);

}
