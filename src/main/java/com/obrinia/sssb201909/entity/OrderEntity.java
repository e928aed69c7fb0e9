package com.obrinia.sssb201909.entity;

/**
 * An order the server created (app/orderInfo/addOther, app/orderInfo/addScanOrder). oldPrice is the
 * scanned amount before deductions.
 */
public class OrderEntity {

    private String orderId;
    private String transactionId;
    private String oldPrice;

    public String getOrderId() {
        return orderId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOldPrice() {
        return oldPrice;
    }
}
