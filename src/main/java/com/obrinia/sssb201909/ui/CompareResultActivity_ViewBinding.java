/*
 * Looks up the FlipLayout with id flip_layout under the activity's decor view, or under a given
 * root, and stores it in mFlipLayout, failing at bind time if it is missing or of another type.
 * unbind nulls that field, and a second call to unbind throws.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.sssb201909.R;

public class CompareResultActivity_ViewBinding implements Unbinder {
  private CompareResultActivity target;

  @UiThread
  public CompareResultActivity_ViewBinding(CompareResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareResultActivity_ViewBinding(CompareResultActivity target, View source) {
    this.target = target;

    target.mFlipLayout = Utils.findRequiredViewAsType(source, R.id.flip_layout, "field 'mFlipLayout'", FlipLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareResultActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipLayout = null;
  }
}
