/*
 * Holds a baby id and an int code, with SHARE_CODE_INVITE and SHARE_BABY_WARNING as the named
 * codes. The one-argument constructor leaves code at 0, which matches neither constant. Both
 * values can be changed through the setters.
 */
package com.obrinia.sssb201909.part.event;

/*我的宝宝分享，报警预警页面*/
public class ShareEvent {
    public static final int SHARE_CODE_INVITE = 1;
    public static final int SHARE_BABY_WARNING = 2;

    private String babyId;
    private int code;

    public ShareEvent(String babyId) {
        this.babyId = babyId;
    }

    public ShareEvent(String babyId, int code) {
        this.code = code;
        this.babyId = babyId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }
}
