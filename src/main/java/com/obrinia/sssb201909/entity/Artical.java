package com.obrinia.sssb201909.entity;

/**
 * The home pop-up article: its image and the goods it links to ("0" or empty for none).
 */
public class Artical {
    private String headImg;
    private String goodsId;

    public String getHeadImg() {
        return headImg;
    }

    public String getGoodsId() {
        return goodsId;
    }
}
