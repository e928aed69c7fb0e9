/*
 * Carries the configuration that MenuLand.set() reads: the item list, sizes in dp, colours, the
 * primary index, a position listener and an optional centre button. Each setter stores one value
 * and returns this so calls can be chained, and the public fields can also be written directly.
 * For a zero bar height, background colour, checked background colour, image size or centre image
 * id, MenuLand keeps its layout default. The text colours and text size are applied as given.
 */
package com.obrinia.kit.view.land;

import android.view.View;

import com.obrinia.kit.view.part.PositionAccepter;

import java.util.ArrayList;

public class MenuLandSetting {
    public int primaryIndex = 0;
    public float height = 0;
    public int normalTxtColor = 0;
    public int checkedTxtColor = 0;
    public float textSize = 0;

    public int backGroundColor = 0;
    public int ivWidth = 0;
    public int ivHeight = 0;
    public int checkedBackGroundColor = 0;
    /**
     * This field has no initializer, so the gap below the image starts at 0 dp.
     */
    public float space;

    public ArrayList<MenuItem> items = new ArrayList<>();

    public PositionAccepter listner = null;


    public boolean isNeedCenterButton = false;
    public int centerBtnImgSrc = 0;
    public View.OnClickListener centerBtnListner = null;
    /**
     * Turns the centre cell on. MenuLand still skips the cell when imgSrc is 0, and a null
     * listener leaves it without a click handler.
     */
    public MenuLandSetting addCenterBtn(int imgSrc, View.OnClickListener listner) {
        isNeedCenterButton = true;
        centerBtnImgSrc = imgSrc;
        centerBtnListner = listner;
        return this;
    }

    public MenuLandSetting addListner(PositionAccepter listner) {
        this.listner = listner;
        return this;
    }

    public MenuLandSetting spaceBetweenTxtImg(float space) {
        this.space = space;
        return this;
    }

    public MenuLandSetting primaryIndex(int index){
        this.primaryIndex = index;
        return this;
    }

    public MenuLandSetting textSize(float size){
        this.textSize = size;
        return this;
    }

    public MenuLandSetting imgHeight(int height) {
        this.ivHeight = height;
        return this;
    }

    public MenuLandSetting imgWidth(int width) {
        this.ivWidth = width;
        return this;
    }

    public MenuLandSetting height(int height) {
        this.height = height;
        return this;
    }

    /**
     * Null items are dropped, so they never count toward the two-item minimum.
     */
    public MenuLandSetting addMenu(MenuItem item){
        if(item != null){
            this.items.add(item);
        }
        return this;
    }

    public MenuLandSetting normalTxtColor(int color){
        this.normalTxtColor = color;
        return this;
    }
    public MenuLandSetting checkedTxtColor(int color){
        this.checkedTxtColor = color;
        return this;
    }

    public MenuLandSetting backGroundColor(int color) {
        this.backGroundColor = color;
        return this;
    }

    public MenuLandSetting checkedBackGroundColor(int color){
        this.checkedBackGroundColor = color;
        return this;
    }


}
