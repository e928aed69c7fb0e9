/*
 * Carries five string values for a scan payment. Each setter returns this, so a caller can build
 * the object in one chained expression, as in new ScanPayParams().setOrderId(a).setPayPrice(b).
 */
package com.obrinia.sssb201909.entity;

public class ScanPayParams {

    private String orderId;
    private String transactionId;
    private String receiverName;
    /**
     * Kept as a String, so no number format or range is checked here.
     */
    private String payPrice;
    private String payDescribe;

    public String getPayDescribe() {
        return payDescribe;
    }

    /**
     * Returning this instead of void lets the calls chain, but it does not match the plain void
     * JavaBeans setter shape.
     */
    public ScanPayParams setPayDescribe(String payDescribe) {
        this.payDescribe = payDescribe;
        return this;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public ScanPayParams setPayPrice(String payPrice) {
        this.payPrice = payPrice;
        return this;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public ScanPayParams setTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public ScanPayParams setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public ScanPayParams setReceiverName(String receiverName) {
        this.receiverName = receiverName;
        return this;
    }
}
