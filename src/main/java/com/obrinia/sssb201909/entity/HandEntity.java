/*
 * Holds an int babaId, an image-name string handImgs and an int handStatus, each with a plain
 * getter and setter. PreventLossInitEntity carries one of these as its handEntity.
 */
package com.obrinia.sssb201909.entity;

public class HandEntity {
    private int babaId;

    /**
     * handImgs : doq5a911f87338b85d4fd4ff38b8832ecfc.png
     * handStatus : 0
     */

    private String handImgs;
    private int handStatus;

    public int getBabaId() {
        return babaId;
    }

    public void setBabaId(int babaId) {
        this.babaId = babaId;
    }

    public String getHandImgs() {
        return handImgs;
    }

    public void setHandImgs(String handImgs) {
        this.handImgs = handImgs;
    }

    public int getHandStatus() {
        return handStatus;
    }

    public void setHandStatus(int handStatus) {
        this.handStatus = handStatus;
    }
}
