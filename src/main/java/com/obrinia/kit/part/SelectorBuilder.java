/*
 * Builds a StateListDrawable with a pressed look and a default look. Each is a DrawableBuilder
 * shape that shares stroke and corner radii and differs only in fill color. Values are kept raw
 * here; dp conversion and the fallback from a zero color to transparent happen inside
 * DrawableBuilder.
 */
package com.obrinia.kit.part;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SelectorBuilder {

    private Context context;

    private int normalSlidColor;
    private int pressSlidColor;

    private int strokeWidth;
    private int strokeColor;

    /**
     * Corner radii in dp. Left at zero they give square corners, since a zero-filled radius array
     * is still passed on.
     */
    private float leftTop;
    private float rightTop;

    private float rightBottom;
    private float leftBottom;

    public SelectorBuilder(Context context){
        normalSlidColor = 0;
        pressSlidColor= 0;

        strokeWidth = 0;
        strokeColor = 0;

        this.context = context;
    }

  public SelectorBuilder normalSlidColor(int normalSlidColor) {
        this.normalSlidColor = normalSlidColor;
        return this;
    }

    public SelectorBuilder pressSlidColor(int pressSlidColor) {
        this.pressSlidColor = pressSlidColor;
        return this;
    }

    public SelectorBuilder stroke(int strokeWidth, int strokeColor) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        return this;
    }

    public SelectorBuilder radius(float radius) {
        this.leftTop = radius;
        this.leftBottom = radius;
        this.rightTop = radius;
        this.rightBottom = radius;
        return this;
    }

    public SelectorBuilder radius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.leftBottom = leftBottom;
        return this;
    }

    public Drawable create() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed},
          new DrawableBuilder(context)
            .solidColor(pressSlidColor).stroke(strokeWidth, strokeColor).radius(leftTop, rightTop, rightBottom, leftBottom).create());
        // The empty state set matches every state, and StateListDrawable picks the first matching
        // entry. The default must therefore come after the pressed one, or the pressed look would
        // never show.
        drawable.addState(new int[]{},
          new DrawableBuilder(context)
            .solidColor(normalSlidColor).stroke(strokeWidth, strokeColor).radius(leftTop, rightTop, rightBottom, leftBottom).create());
        return drawable;
    }
}
