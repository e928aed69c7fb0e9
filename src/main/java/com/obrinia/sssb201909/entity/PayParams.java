/*
 * Holds payment details, payDescribe, payPrice, transactionId and orderId, all as Strings. Each
 * setter returns this, so a caller can build the object in one expression. The price is text, as
 * the sample "500.00" shows, so any arithmetic needs parsing first.
 */
package com.obrinia.sssb201909.entity;

public class PayParams {

    /**
     * payDescribe : 消费
     * payPrice : 500.00
     * transactionId : 1909042222224445
     */

    private String payDescribe;
    private String payPrice;
    private String transactionId;
    /**
     * orderId is set and read just like transactionId; the two are separate values and nothing
     * here links them.
     */
    private String orderId;

    public String getPayDescribe() {
        return payDescribe;
    }

    public PayParams setPayDescribe(String payDescribe) {
        this.payDescribe = payDescribe;
        return this;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public PayParams setPayPrice(String payPrice) {
        this.payPrice = payPrice;
        return this;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public PayParams setTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public PayParams setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
}
