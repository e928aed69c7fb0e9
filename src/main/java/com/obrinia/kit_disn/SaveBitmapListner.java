/*
 * Outcome of a FileUtil save: the JPEG path, or a failure message.
 */
package com.obrinia.kit_disn;

/**
 * 保存位图的结果回调
 */
public interface SaveBitmapListner {

    void onSaveSuccess(String path);

    void onSaveFailed(String info);

}
