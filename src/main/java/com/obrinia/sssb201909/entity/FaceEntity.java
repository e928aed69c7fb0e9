/*
 * Holds an int babaId, an image-name string faceImgs and an int faceStatus, each with a plain
 * getter and setter. The ints start at 0 and the string at null, and PreventLossInitEntity carries
 * one of these as its faceEntity.
 */
package com.obrinia.sssb201909.entity;

public class FaceEntity {
    private int babaId;

    /**
     * faceImgs : doq749ec15d00a804dc1bf0022b28cd369.png,doq48dfddccb71fbcee13991451cdce64f6.png,doqf670d3d72517914fbe1449f0fb748ddc.png
     * faceStatus : 0
     */

    private String faceImgs;
    private int faceStatus;

    public int getBabaId() {
        return babaId;
    }

    public void setBabaId(int babaId) {
        this.babaId = babaId;
    }

    public String getFaceImgs() {
        return faceImgs;
    }

    public void setFaceImgs(String faceImgs) {
        this.faceImgs = faceImgs;
    }

    public int getFaceStatus() {
        return faceStatus;
    }

    public void setFaceStatus(int faceStatus) {
        this.faceStatus = faceStatus;
    }
}
