/*
 * Binds the single MenuLand field of a HomeActivity from the ml_home_land id and clears it again
 * on unbind. No click listeners are set here, so unbind only nulls that field, and it throws if it
 * is called a second time.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinia.kit.view.land.MenuLand;
import com.obrinia.sssb201909.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mLand = Utils.findRequiredViewAsType(source, R.id.ml_home_land, "field 'mLand'", MenuLand.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLand = null;
  }
}
