package com.obrinia.sssb201909.entity;

/**
 * The shop a scanned code names (shopInfo/findShopByTransactionId).
 */
public class ShopInfoEntity {

    private String shopName;
    private long userId;

    public String getShopName() {
        return shopName;
    }

    public long getUserId() {
        return userId;
    }
}
