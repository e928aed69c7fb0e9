/*
 * Wraps a single int event code, normally one of the constants defined here, which run from 274 to
 * 281 plus 290. The constructor requires a code and the setter can replace it later.
 */
package com.obrinia.sssb201909.entity;

public final class PayEvent {
    /**
     * 掌纹或者人脸采集成功
     */
    public static final int Pay_FACE_PALM_SUCCESS = 274;
    /**
     * 无证扫码支付成功
     */
    public static final int Pay_CARGO_SUCCESS = 275;
    /**
     * 跳转到人脸数据更新界面
     */
    public static final int Pay_SUCCESS_TO_EDIT_FACE=276;
    /**
     * 跳转到掌纹数据更新界面
     */
    public static final int Pay_SUCCESS_TO_EDIT_PALM=277;
    /**
     * 从支付成功页返回支付页面
     */
    public static final int Pay_SUCCESS_FOR_CARGO=278;
    /**
     * 微信支付成功
     */
    public static final int Pay_WX_SUCCESS=279;
    /**
     * 微信支付取消
     */
    public static final int Pay_WX_CANCEL=280;
    /**
     * 微信支付失败
     */
    public static final int Pay_WX_ERRO=281;
    /**
     * 290 sits apart from the consecutive 274 to 281 run. The codes must stay distinct, because a
     * PayEvent carries nothing but this number.
     */
    public static final int Pay_SCAN_SUCCESS=290;


    /**
     * Any int is accepted, with no check that it matches one of the constants above.
     */
    private int eventCode;


    public PayEvent(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }
}
