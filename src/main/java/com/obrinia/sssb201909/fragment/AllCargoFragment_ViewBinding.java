/*
 * Binds AllCargoFragment's mFlipLayout to the view with id flip inside source, and clears the
 * field again in unbind. findRequiredViewAsType finds the view, casts it to FlipLayout, and uses
 * the field description in its error if the view is missing.
 */
package com.obrinia.sssb201909.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.sssb201909.R;

public class AllCargoFragment_ViewBinding implements Unbinder {
  private AllCargoFragment target;

  public AllCargoFragment_ViewBinding(AllCargoFragment target, View source) {
    this.target = target;

    target.mFlipLayout = Utils.findRequiredViewAsType(source, R.id.flip, "field 'mFlipLayout'", FlipLayout.class);
  }

  @Override
  public void unbind() {
    AllCargoFragment target = this.target;
    // unbind works only once, because target is set to null on the first call and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipLayout = null;
  }
}
