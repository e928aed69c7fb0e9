/*
 * Callbacks for a pick with an int type, save start and save outcome.
 */
package com.obrinia.kit_disn;

/**
 *  回调
 */
public interface RlsbListner {

    void onPickPic(int type);


    void onSaveBitmpToAlbmSuccess(String path);

    void onSaveBitmpToAlbmFailed();

    void onStartSavePic();
}
