/*
 * Connects ImageBrowseActivity's viewPager field to the R.id.viewpager view and clears it again on
 * unbind. The one-argument constructor searches the window's decor view, and the required-view
 * lookup fails if the view is missing or is not an ImgViewPager.
 */
package com.obrinia.sssb201909.ui.browse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class ImageBrowseActivity_ViewBinding implements Unbinder {
  private ImageBrowseActivity target;

  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ImgViewPager.class);
  }

  @Override
  public void unbind() {
    ImageBrowseActivity target = this.target;
    // A binding can be released only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
