/*
 * Connects the order view under a source view to CargoPayResultActivity.onclick through a
 * debouncing click listener, and defaults the source to the window's decor view. The view is kept
 * so that unbind can remove the listener. unbind may run only once and throws on a second call.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class CargoPayResultActivity_ViewBinding implements Unbinder {
  private CargoPayResultActivity target;

  private View viewOrder;

  public CargoPayResultActivity_ViewBinding(CargoPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CargoPayResultActivity_ViewBinding(final CargoPayResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.order, "method 'onclick'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    CargoPayResultActivity target = this.target;
    // A cleared target marks the binding as already released, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewOrder.setOnClickListener(null);
    viewOrder = null;
  }
}
