/*
 * A goods row parsed from the server's answer; price and imgUrl1 are kept as strings as sent, and
 * GoodsEntity reuses the same fields.
 */
package com.obrinia.sssb201909.entity;

/**
 * One goods row of a shop (app/goodsInfo/findMyShopGoods).
 */
public class ShopAllCargoEntity {

    /**
     * The id has only a getter and comes from the server, while name, price and picture also have
     * setters.
     */
    private String goodsId;
    private String goodsName;
    private String price;
    private String imgUrl1;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }
}
