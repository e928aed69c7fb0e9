/*
 * Connects the ButterKnife bindings of PubulishIcidentActivity: the constructor finds the
 * FlipLayout and the publish button in the source view, assigns the field, and attaches a
 * debounced listener that calls onclick. unbind clears the field and the listener and can run only
 * once.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.sssb201909.R;

public class PubulishIcidentActivity_ViewBinding implements Unbinder {
  private PubulishIcidentActivity target;

  /**
   * Keeps the button so unbind can detach its listener.
   */
  private View view7f080083;

  public PubulishIcidentActivity_ViewBinding(PubulishIcidentActivity target) {
    // Uses the window's decor view as the source, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PubulishIcidentActivity_ViewBinding(final PubulishIcidentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing; the string names the target in that
    // error.
    target.mFlipLayout = Utils.findRequiredViewAsType(source, R.id.flip, "field 'mFlipLayout'", FlipLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_public, "method 'onclick'");
    view7f080083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PubulishIcidentActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipLayout = null;

    view7f080083.setOnClickListener(null);
    view7f080083 = null;
  }
}
