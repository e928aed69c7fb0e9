/*
 * Assigns ChoseLoseBabyActivity.mFlipLayout from the required view fl_chose_baby under the source
 * view, with the window's decor view as the default source. unbind clears that field and throws if
 * it is called a second time.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.sssb201909.R;

public class ChoseLoseBabyActivity_ViewBinding implements Unbinder {
  private ChoseLoseBabyActivity target;

  public ChoseLoseBabyActivity_ViewBinding(ChoseLoseBabyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoseLoseBabyActivity_ViewBinding(ChoseLoseBabyActivity target, View source) {
    this.target = target;

    target.mFlipLayout = Utils.findRequiredViewAsType(source, R.id.fl_chose_baby, "field 'mFlipLayout'", FlipLayout.class);
  }

  @Override
  public void unbind() {
    ChoseLoseBabyActivity target = this.target;
    // A second unbind sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipLayout = null;
  }
}
