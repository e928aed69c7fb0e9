/*
 * Routes clicks on the OK button of PaySuccessActivity to its onclick method. There are no view
 * fields to bind, so unbind only removes the listener.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View btnOkView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onclick'");
    btnOkView = view;
    // Wrapped in a debouncing listener, so back-to-back taps run onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
