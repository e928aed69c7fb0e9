/*
 * A read-only holder of the prepay parameters from the server; with getters only, nothing in the
 * app can change a value between parsing and the payment request.
 */
package com.obrinia.sssb201909.entity;

/**
 * WeChat prepay order from app/wxpay/muiWxPay. Every field is copied as is into the SDK's PayReq.
 */
public class WxPayPreEntity {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packageValue because package is a reserved word in Java.
     */
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
