/*
 * Holds the options that NetMenu.set reads. It has public fields and chained setters, each of
 * which assigns one field and returns this, so a setting can be built in one expression.
 */
package com.obrinia.sssb201909.view.netmenu;

import com.obrinia.kit.view.part.PositionAccepter;

//配置
public class NetMenuSetting {
    public int primaryIndex = 0;//初始默认选择
    /**
     * In dp; NetMenu multiplies it by screen density for each row's height.
     */
    public int height = 0;//高
    public int normalTxtColor = 0;//普通字体颜色
    public int checkedTxtColor = 0;//选择字体颜色
    /**
     * Drawable resource ids; 0 makes NetMenu leave the cell background unchanged.
     */
    public int normalBackgroundSrc = 0;//普通背景图
    public int checkedBackgroundSrc = 0;//选择背景图
    /**
     * Column count of the grid; NetMenu divides by it to get the number of rows and the size of
     * the last row.
     */
    public int horizonSize = 2;//水平数量
    /**
     * Applied in sp units.
     */
    public int textSize = 0;//字体大小
    public String[] items = null;//文本集合
    /**
     * Given the item index both when the selection changes and when the already selected item is
     * tapped again.
     */
    public PositionAccepter listner = null;//点击事件

    public NetMenuSetting(){}

    //内容
    public NetMenuSetting content(String[] items){
        this.items = items;
        return this;
    }

    //水平数量
    public NetMenuSetting horizonSize(int size){
        horizonSize = size;
        return this;
    }

    //添加点击事件
    public NetMenuSetting addListner(PositionAccepter listner) {
        this.listner = listner;
        return this;
    }

    //初始默认选择
    public NetMenuSetting primaryIndex(int index) {
        primaryIndex = index;
        return this;
    }

    //字体大小
    public NetMenuSetting textSize(int size){
        textSize = size;
        return this;
    }

    //高
    public NetMenuSetting height(int height){
        this.height = height;
        return this;
    }

    //普通字体颜色
    public NetMenuSetting normalTxtColor(int color) {
        normalTxtColor = color;
        return this;
    }

    //选择字体颜色
    public NetMenuSetting checkedTxtColor(int color) {
        checkedTxtColor = color;
        return this;
    }

    //普通背景图
    public NetMenuSetting normalBackgroundSrc(int src) {
        normalBackgroundSrc = src;
        return this;
    }

    //选择背景图
    public NetMenuSetting checkedBackgroundSrc(int src) {
        checkedBackgroundSrc = src;
        return this;
    }
}
