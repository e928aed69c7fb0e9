/*
 * Declares one method that scrolls to an int offset.
 */
package com.obrinia.kit.view.extra.part;

public interface ScrollSet {
    public abstract void mScrollTo(int l);
}
