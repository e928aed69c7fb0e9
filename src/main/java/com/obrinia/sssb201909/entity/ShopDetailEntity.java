package com.obrinia.sssb201909.entity;

/**
 * A shop's home page header (shopInfo/userShop); like tells whether the viewer follows the shop.
 */
public class ShopDetailEntity extends ShopEntity {

    private boolean like;
    private String tel;
    private String address;
    private int buyNum;

    public boolean isLike() {
        return like;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public int getBuyNum() {
        return buyNum;
    }
}
