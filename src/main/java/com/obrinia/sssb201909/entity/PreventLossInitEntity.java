/*
 * Groups a HandEntity and a FaceEntity with their prices, handPrice and facePrice. The prices are
 * stored as Strings, such as "10" and "20" in the sample. Both nested objects start null until
 * set.
 */
package com.obrinia.sssb201909.entity;

public class PreventLossInitEntity {

    /**
     * handEntity : {"babaId":4,"handImgs":"doq5a911f87338b85d4fd4ff38b8832ecfc.png","handStatus":0}
     * handPrice : 10
     * facePrice : 20
     * faceEntity : {"babaId":4,"faceImgs":"doq749ec15d00a804dc1bf0022b28cd369.png,doq48dfddccb71fbcee13991451cdce64f6.png,doqf670d3d72517914fbe1449f0fb748ddc.png","faceStatus":0}
     */

    private HandEntity handEntity;
    private String handPrice;
    private String facePrice;
    private FaceEntity faceEntity;

    public HandEntity getHandEntity() {
        return handEntity;
    }

    public void setHandEntity(HandEntity handEntity) {
        this.handEntity = handEntity;
    }

    public String getHandPrice() {
        return handPrice;
    }

    public void setHandPrice(String handPrice) {
        this.handPrice = handPrice;
    }

    public String getFacePrice() {
        return facePrice;
    }

    public void setFacePrice(String facePrice) {
        this.facePrice = facePrice;
    }

    public FaceEntity getFaceEntity() {
        return faceEntity;
    }

    /**
     * The getters hand back the stored objects themselves, so changes made through a returned
     * HandEntity or FaceEntity show up in this holder.
     */
    public void setFaceEntity(FaceEntity faceEntity) {
        this.faceEntity = faceEntity;
    }
}
