/*
 * Data object for a posted item with text content, media file paths, type ids and an optional
 * shop. The only constructor starts the media list with one path and parses productTypeId from a
 * string, so non-numeric text there throws NumberFormatException. getMarketName returns a fixed
 * name and never reads the marketName field, so the value stored by the constructor or
 * setMarketName is not what callers get back.
 */
package com.obrinia.sssb201909.entity;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 商品-- 说说  实体类
 */
public class CargoEntity {

    private int id;
    private int userId;
    private String content;
    /**
     * getMediaArray and getMedia both return this same list, and both setters replace it.
     */
    private ArrayList<String> mediaArray;   //文件

    private int resourcesId; //资源ID
    private String viewPermissions;
    private String marketName;


    //固定返回的超市名称
    public String getMarketName() {
        return "示例商店";
    }

    private String typeId;
    private int mediaType;  // 资源类型
    private int productTypeId;
    private ShopEntity shop;


    public ArrayList<String> getMediaArray() {
        return mediaArray;
    }

    public void setMediaArray(ArrayList<String> mediaArray) {
        this.mediaArray = mediaArray;
    }

    public ShopEntity getShop() {
        return shop;
    }

    public void setShop(ShopEntity shop) {
        this.shop = shop;
    }


    public CargoEntity(String filePath, String content, String productTypeId, String shopName) {
        // The field is still null inside the constructor, so a new list is always created here. A
        // null filePath is added as a null entry.
        if (mediaArray == null) mediaArray = new ArrayList<>();
        mediaArray.add(filePath);

        this.content = content;

        // An empty productTypeId, as DataTemp passes, leaves the id at 0.
        if (!TextUtils.isEmpty(productTypeId)) this.productTypeId = Integer.parseInt(productTypeId);

        // Stored but never read by getMarketName.
        this.marketName = shopName;

    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * An alias of getMediaArray that reads the same field, so changes through either pair of
     * accessors show up in both.
     */
    public ArrayList<String> getMedia() {
        return mediaArray;
    }

    public void setMedia(ArrayList<String> media) {
        this.mediaArray = media;
    }


    public int getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(int resourcesId) {
        this.resourcesId = resourcesId;
    }

    public String getViewPermissions() {
        return viewPermissions;
    }

    public void setViewPermissions(String viewPermissions) {
        this.viewPermissions = viewPermissions;
    }

    /**
     * typeId is a free-form string kept apart from the int productTypeId, and nothing converts
     * between the two.
     */
    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }
}
