/*
 * A read-only profile parsed from the server; every field is a string as sent, the voucher counts
 * included, so a screen can show them without conversion.
 */
package com.obrinia.sssb201909.entity;

/**
 * A user's profile, with the counts of the palm and face vouchers held.
 */
public class UserInfoEntity {
    private String nickName;
    private String realName;
    private String userName;
    private String autograph;
    private String headImg;
    /**
     * Both voucher counts are strings, so a caller doing arithmetic must parse them first.
     */
    private String handVoucherNum;
    private String faceVoucherNum;

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserName() {
        return userName;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHandVoucherNum() {
        return handVoucherNum;
    }

    public String getFaceVoucherNum() {
        return faceVoucherNum;
    }
}
