/*
 * A chained builder that LandHorizon.setParams reads: item labels, the start index, checked and
 * unchecked text colours, item width in dp, and the position accepter.
 */
package com.obrinia.kit.view.horizonscroll;

import com.obrinia.kit.view.part.PositionAccepter;

import java.util.ArrayList;

public class LandHorizonParams {

    int checkedTxtColor = 0;
    int uncheckedTxtColor = 0;

    public String[] data = null;

    public PositionAccepter accepter = null;

    int primaryIndex = 0;
    /**
     * Width of each item in dp; LandHorizon multiplies it by density.
     */
    int itemWidth = 70;


    public LandHorizonParams itemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        return this;
    }

    public LandHorizonParams normalBackgroundDrawableSrc(int normalBackgroundDrawableSrc) {
        this.normalBackgroundDrawableSrc = normalBackgroundDrawableSrc;
        return this;
    }

    public LandHorizonParams checkedBackgroundDrawableSrc(int checkedBackgroundDrawableSrc) {
        this.checkedBackgroundDrawableSrc = checkedBackgroundDrawableSrc;
        return this;
    }

    int checkedBackgroundDrawableSrc = 0;

    private int normalBackgroundDrawableSrc = 0;




    public LandHorizonParams primaryIndex(int primaryIndex) {
        this.primaryIndex = primaryIndex;
        return this;
    }


    public LandHorizonParams listner(PositionAccepter ac) {
        this.accepter = ac;
        return this;

    }

    public LandHorizonParams checkedTxtColor(int color) {
        this.checkedTxtColor = color;
        return this;
    }

    public LandHorizonParams uncheckedTxtColor(int color) {
        this.uncheckedTxtColor = color;
        return this;
    }


    /**
     * Keeps the given array itself, and null is stored as is, so LandHorizon later builds nothing.
     */
    public LandHorizonParams data(String[] arr) {

        this.data = arr;

        return this;
    }

    /**
     * A null list leaves the current data unchanged; otherwise the strings are copied in order
     * into a new array of the list's size.
     */
    public LandHorizonParams data(ArrayList<String> arr) {

        if (arr == null) {
            return this;
        }

        data = new String[arr.size()];

        for (int i = 0; i < arr.size(); i++) {
            data[i] = arr.get(i);
        }


        return this;
    }


}
