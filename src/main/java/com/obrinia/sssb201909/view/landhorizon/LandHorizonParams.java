/*
 * Fluent settings for LandHorizon: each public setter stores one value and returns this.
 * LandHorizon reads the values through package-private getters when setParams runs. Sizes are in
 * dp and are scaled by the screen density there, while colors and drawable ids are used as given.
 * setParams ignores the whole object when data is null or empty.
 */
package com.obrinia.sssb201909.view.landhorizon;

import com.obrinia.kit.view.part.PositionAccepter;

public class LandHorizonParams {

    /**
     * Padding of the scroll view around the whole row, in dp, set only through padding.
     */
    private int paddingStart;
    private int paddingEnd;
    private int paddingTop;
    private int paddingBottom;

    /**
     * item之间的间隔(默认处于项目的中心，即itemSpace/2的外margin)
     */
    private int itemSpace;

    /**
     * item属性，内填充
     */
    private int itemPaddingStart;
    /**
     * Like the other item paddings, set only through itemPadding and applied inside every tab.
     */
    private int itemPaddingEnd;
    private int itemPaddingTop;
    private int itemPaddingBottom;

    /**
     * item的宽度,(default = 0即wrap)
     */
    private int itemWidth = 0;

    /**
     * 默认选项
     */
    private int primaryIndex = 0;

    /**
     * 选项文字颜色
     */
    private int checkedTxtColor = 0;

    /**
     * 非选项文字颜色
     */
    private int uncheckedTxtColor = 0;

    /**
     * 非选项背景
     */
    private int normalBackgoundDrawableSrc = 0;

    /**
     * 选中时背景
     */
    private int checkedBackgoundDrawableSrc = 0;

    /**
     * 数据
     */
    private String[] data = null;

    /**
     * 回调
     */
    private PositionAccepter accepter = null;

    /**
     * 水平滚动条是否需要（默认不需要）
     */
    private boolean isHorizonBarNeed = false;

    /**
     * Every field starts at zero, false or null, so data must be set before use; the tab colors
     * default to 0, which is fully transparent.
     */
    public LandHorizonParams() {

    }

    /**
     * Arguments come in start, top, end, bottom order, the same as padding.
     */
    public LandHorizonParams itemPadding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        this.itemPaddingStart = paddingStart;
        this.itemPaddingEnd = paddingEnd;
        this.itemPaddingTop = paddingTop;
        this.itemPaddingBottom = paddingBottom;
        return this;
    }

    public LandHorizonParams padding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        return this;
    }

    public LandHorizonParams isHorizonBarNeed(boolean isHorizonBarNeed) {
        this.isHorizonBarNeed = isHorizonBarNeed;
        return this;
    }

    public LandHorizonParams itemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        return this;
    }

    /**
     * Applied once per setParams call; an index outside the data leaves every tab unchecked.
     */
    public LandHorizonParams primaryIndex(int primaryIndex) {
        this.primaryIndex = primaryIndex;
        return this;
    }

    public LandHorizonParams itemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        return this;
    }

    /**
     * Takes a color int such as 0xFF000000, not a resource id, because it goes to setTextColor.
     */
    public LandHorizonParams checkedTxtColor(int checkedTxtColor) {
        this.checkedTxtColor = checkedTxtColor;
        return this;
    }

    public LandHorizonParams uncheckedTxtColor(int uncheckedTxtColor) {
        this.uncheckedTxtColor = uncheckedTxtColor;
        return this;
    }

    /**
     * Takes a drawable resource id; 0 leaves the unchecked tabs without a background.
     */
    public LandHorizonParams normalBackgoundDrawableSrc(int normalBackgoundDrawableSrc) {
        this.normalBackgoundDrawableSrc = normalBackgoundDrawableSrc;
        return this;
    }

    public LandHorizonParams checkedBackgoundDrawableSrc(int checkedBackgoundDrawableSrc) {
        this.checkedBackgoundDrawableSrc = checkedBackgoundDrawableSrc;
        return this;
    }

    /**
     * Keeps the given array itself; each setParams call builds one tab per element.
     */
    public LandHorizonParams data(String[] data) {
        this.data = data;
        return this;
    }

    /**
     * Only one accepter is kept, so a second call replaces the first. It is also called for the
     * primary index during setParams, unless that index is -1.
     */
    public LandHorizonParams addListner(PositionAccepter accepter) {
        this.accepter = accepter;
        return this;
    }

    /**
     * These getters are package-private and are read by LandHorizon.
     */
    int getCheckedTxtColor() {
        return checkedTxtColor;
    }

    int getUncheckedTxtColor() {
        return uncheckedTxtColor;
    }

    int getNormalBackgoundDrawableSrc() {
        return normalBackgoundDrawableSrc;
    }

    int getCheckedBackgoundDrawableSrc() {
        return checkedBackgoundDrawableSrc;
    }

    String[] getData() {
        return data;
    }

    PositionAccepter getAccepter() {
        return accepter;
    }

    int getItemWidth() {
        return itemWidth;
    }

    int getPrimaryIndex() {
        return primaryIndex;
    }

    int getPaddingStart() {
        return paddingStart;
    }

    int getPaddingEnd() {
        return paddingEnd;
    }

    int getPaddingTop() {
        return paddingTop;
    }

    int getPaddingBottom() {
        return paddingBottom;
    }

    int getItemSpace() {
        return itemSpace;
    }

    boolean isHorizonBarNeed() {
        return isHorizonBarNeed;
    }

    int getItemPaddingStart() {
        return itemPaddingStart;
    }

    int getItemPaddingEnd() {
        return itemPaddingEnd;
    }

    int getItemPaddingTop() {
        return itemPaddingTop;
    }

    int getItemPaddingBottom() {
        return itemPaddingBottom;
    }
}
