/*
 * Builds a GradientDrawable from chained settings: fill color, optional stroke, corner radii and
 * alpha. Sizes come in dp and are converted with the screen density, radii when set and stroke
 * width in create. A zero stroke width or alpha and a null radius are skipped.
 */
package com.obrinia.kit.part;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.obrinia.kit.R;

public class DrawableBuilder {
  private Context context;
  private float density;

  private int solidColor;
  private float alpha;
  private int strokeWidth;
  private int strokeColor;
  private float[] radius;

  public DrawableBuilder(Context context){
    solidColor = 0;
    alpha = 0f;
    strokeWidth = 0;
    strokeColor = 0;

    this.context = context;
    density = context.getResources().getDisplayMetrics().density;
  }

  public DrawableBuilder alpha(float alpha) {
    this.alpha = alpha;
    return this;
  }

  public DrawableBuilder solidColor(int solidColor) {
    this.solidColor = solidColor;
    return this;
  }

  public DrawableBuilder stroke(int strokeWidth, int strokeColor) {
    this.strokeWidth = strokeWidth;
    this.strokeColor = strokeColor;
    return this;
  }

  /**
   * Fills all eight entries, an x and a y radius per corner, already in pixels.
   */
  public DrawableBuilder radius(float radius) {
    this.radius = new float[]{radius * density, radius * density,
            radius * density, radius * density,
            radius * density, radius * density,
            radius * density, radius * density};
    return this;
  }

  /**
   * Corners go clockwise from top-left, the order setCornerRadii reads the pairs in.
   */
  public DrawableBuilder radius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
    this.radius = new float[]{leftTop * density, leftTop * density,
      rightTop * density, rightTop * density,
      rightBottom * density, rightBottom * density,
      leftBottom * density, leftBottom * density};
    return this;
  }

  public Drawable create() {
    int res = R.color.transparent;

    GradientDrawable drawable = new GradientDrawable();

    // A zero color counts as unset and becomes the transparent color resource. The field is
    // overwritten, so later create calls reuse the resolved value.
    if (solidColor == 0) {
      solidColor = context.getResources().getColor(res);
    }
    drawable.setColor(solidColor);

    if (strokeWidth != 0) {
      // The cast truncates: 1 dp at density 1.5 gives a 1 px stroke.
      drawable.setStroke((int)(strokeWidth * density), strokeColor);
    }

    if (radius != null) {
      drawable.setCornerRadii(radius);
    }

    // Alpha runs from 0 to 1. For example, 0.5 gives 127 of 255.
    if (alpha != 0) {
      drawable.setAlpha((int) (alpha * 255));
    }
    return drawable;
  }
}
