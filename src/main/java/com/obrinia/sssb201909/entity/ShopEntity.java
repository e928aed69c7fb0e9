package com.obrinia.sssb201909.entity;

/**
 * The shop a post belongs to (CargoEntity.shop): its name and picture.
 */
public class ShopEntity {

    private String shopName;
    private String shopImg;

    public String getShopName() {
        return shopName;
    }

    public String getShopImg() {
        return shopImg;
    }
}
