/*
 * Holds the details of a payment to a merchant, and each setter returns this so calls chain, as in
 * new PayForMerchantParams().setAmount("10.00").setMerName(name). amount is a String, and
 * shopUserId is a long that starts at 0.
 */
package com.obrinia.sssb201909.entity;

public class PayForMerchantParams {
    private String amount;//支付金额
    private String merName;
    private long shopUserId;//商户id

    public long getShopUserId() {
        return shopUserId;
    }

    public PayForMerchantParams setShopUserId(long shopUserId) {
        this.shopUserId = shopUserId;
        return this;
    }

    public String getMerName() {
        return merName;
    }

    public PayForMerchantParams setMerName(String merName) {
        this.merName = merName;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public PayForMerchantParams setAmount(String amount) {
        this.amount = amount;
        return this;
    }
}
