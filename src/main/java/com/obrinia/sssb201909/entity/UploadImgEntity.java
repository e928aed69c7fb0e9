package com.obrinia.sssb201909.entity;

/**
 * Result of uploadCt/uploadImg: the URL of the stored image.
 */
public class UploadImgEntity {

    private String imgSrc;

    public String getImgSrc() {
        return imgSrc;
    }
}
