package com.obrinia.sssb201909.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinia.kit.view.extra.core.FlipGridLayout;
import com.obrinia.sssb201909.R;

public class AllIcidentFragment_ViewBinding implements Unbinder {
  private AllIcidentFragment target;

  public AllIcidentFragment_ViewBinding(AllIcidentFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.gd_all_icident view, or if that view is not a
    // FlipGridLayout.
    target.mFlipGridLayout = Utils.findRequiredViewAsType(source, R.id.gd_all_icident, "field 'mFlipGridLayout'", FlipGridLayout.class);
  }

  @Override
  public void unbind() {
    AllIcidentFragment target = this.target;
    // Calling unbind() a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipGridLayout = null;
  }
}
