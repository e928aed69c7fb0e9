/*
 * Collects the settings that LandScape.setParams() applies, through chained setters that each
 * return this. Only data is public; LandScape reads the package-private fields directly.
 * landHeight, bootomSpace and barHeight are dp values that LandScape multiplies by density.
 * barRate is the bar width as a fraction of one tab width, 1 by default.
 */
package com.obrinia.kit.view.landscape;

import com.obrinia.kit.view.part.PositionAccepter;

import java.util.ArrayList;

public class LandScapeParams{
    int checkedTxtColor = 0;
    int uncheckedTxtColor = 0;
    int barColor = 0;
    public String[] data = null;
    PositionAccepter accepter = null;
    float barRate = 1f;
    int primaryIndex = 0;
    /**
     * With the default of 0 the bar gets zero height.
     */
    float barHeight = 0;
    int landHeight = 40;
    int bootomSpace = 2;

    public LandScapeParams landHeight(int dp){
        this.landHeight = dp;
        return this;
    }

    public LandScapeParams bootomSpace(int dpSpace){
        this.bootomSpace = dpSpace;
        return this;
    }

    public LandScapeParams barHeight(float dp){
        this.barHeight = dp;
        return this;
    }

    public LandScapeParams primaryIndex(int index){
        this.primaryIndex = index;
        return this;
    }

    public LandScapeParams barRate(float rate){
        this.barRate = rate;
        return this;
    }

    public LandScapeParams listner(PositionAccepter accepter){
        this.accepter = accepter;
        return this;
    }

    public LandScapeParams barColor(int color){
        this.barColor = color;
        return this;
    }

    public LandScapeParams checkedTxtColor(int checkedTxtColor){
        this.checkedTxtColor = checkedTxtColor;
        return this;
    }

    public LandScapeParams uncheckedTxtColor(int uncheckedTxtColor){
        this.uncheckedTxtColor = uncheckedTxtColor;
        return this;
    }

    public LandScapeParams data(String[] data){
        this.data = data;
        return this;
    }

    /**
     * Copies the list into a new array. A null list leaves any earlier data as it was.
     */
    public LandScapeParams data(ArrayList<String> data){
        if(data == null){
            return this;
        }
        this.data = new String[data.size()];
        for (int i = 0; i < data.size(); i++){
            this.data[i] = data.get(i);
        }
        return this;
    }

}
