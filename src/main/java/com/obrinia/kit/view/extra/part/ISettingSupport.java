/*
 * Declares one getter that returns the flippable view, typed by T.
 */
package com.obrinia.kit.view.extra.part;

public interface ISettingSupport<T> {

    T getFlipableView();

}
