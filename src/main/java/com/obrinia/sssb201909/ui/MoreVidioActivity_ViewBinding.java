/*
 * Binds MoreVidioActivity's mFlipLayout to the view with id flip and clears it in unbind. The
 * one-argument constructor searches the window's decor view. A second unbind throws, because the
 * first call nulls target.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.sssb201909.R;

public class MoreVidioActivity_ViewBinding implements Unbinder {
  private MoreVidioActivity target;

  public MoreVidioActivity_ViewBinding(MoreVidioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreVidioActivity_ViewBinding(MoreVidioActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a FlipLayout.
    target.mFlipLayout = Utils.findRequiredViewAsType(source, R.id.flip, "field 'mFlipLayout'", FlipLayout.class);
  }

  @Override
  public void unbind() {
    MoreVidioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipLayout = null;
  }
}
