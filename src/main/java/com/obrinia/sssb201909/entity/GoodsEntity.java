package com.obrinia.sssb201909.entity;

/**
 * One of my goods a new post can be tied to; the same row as ShopAllCargoEntity (same endpoint).
 */
public class GoodsEntity extends ShopAllCargoEntity {
}
