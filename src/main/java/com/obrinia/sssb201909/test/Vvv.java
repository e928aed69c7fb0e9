/*
 * Custom View whose layout call only delegates to View.layout and whose onLayout does nothing, so
 * it positions no children.
 */
package com.obrinia.sssb201909.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Vvv extends View {
    public Vvv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom){

    }

    @Override
    public void layout(int l, int t, int r, int b){
        super.layout(l,t,r,b);
    }
}
