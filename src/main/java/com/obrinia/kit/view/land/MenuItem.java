/*
 * Holds one menu cell's label and two drawable resource ids. MenuLand passes the normal id to
 * setImageResource for unselected cells and the checked id for the selected one.
 */
package com.obrinia.kit.view.land;

public class MenuItem {
    private String text;
    private int normalImg;
    private int checkedImg;

    public MenuItem(String text, int normalImg, int checkedImg) {
        this.text = text;
        this.normalImg = normalImg;
        this.checkedImg = checkedImg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getNormalImg() {
        return normalImg;
    }

    public void setNormalImg(int normalImg) {
        this.normalImg = normalImg;
    }

    public int getCheckedImg() {
        return checkedImg;
    }

    public void setCheckedImg(int checkedImg) {
        this.checkedImg = checkedImg;
    }
}
