package com.obrinia.sssb201909.imgpick;

/**
 * Every callback receives the local source path, so results can be matched to the item that
 * started the upload.
 */
public interface ImgHanlderView {


    /**
     * 图片上传成功
     *
     * @param path
     * @param src
     */
    void uploadImgSuccess(String path, String src);

    /**
     * 图片上传失败
     *
     * @param path     //原图地址
     * @param failedMsg
     */
    void uploadImgFailed(String path, String failedMsg);


    /**
     * 视频上传成功
     *
     * @param path
     * @param src
     */
    void uploadVidioSuccess(String path, String src);

    /**
     * 视频上传失败
     *
     * @param path     //原视频地址
     * @param failedMsg
     */
    void uploadVidioFailed(String path, String failedMsg);

}
