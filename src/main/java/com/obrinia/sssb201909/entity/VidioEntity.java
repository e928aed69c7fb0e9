/*
 * Pairs an image string with a VideoInfoTbl object; both stay null until their setters are called.
 */
package com.obrinia.sssb201909.entity;


public class VidioEntity {

    private String img;
    /**
     * Package-private, so code in this package can read or write it without the accessors.
     */
    VideoInfoTbl videoInfoTbl;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public VideoInfoTbl getVideoInfoTbl() {
        return videoInfoTbl;
    }

    public void setVideoInfoTbl(VideoInfoTbl videoInfoTbl) {
        this.videoInfoTbl = videoInfoTbl;
    }
}
