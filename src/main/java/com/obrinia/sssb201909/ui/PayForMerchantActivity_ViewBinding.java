/*
 * Binds PayForMerchantActivity to its layout. The amount input and the title label are looked up
 * by id into the activity's fields, and clicks on the commit button go to onclick. unbind clears
 * both fields and the listener.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class PayForMerchantActivity_ViewBinding implements Unbinder {
  private PayForMerchantActivity target;

  private View btnCommitView;

  public PayForMerchantActivity_ViewBinding(PayForMerchantActivity target) {
    // The window's decor view is the lookup root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public PayForMerchantActivity_ViewBinding(final PayForMerchantActivity target, View source) {
    this.target = target;

    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onclick'");
    btnCommitView = view;
    // Debounced: taps that arrive before the main thread re-enables clicks are dropped, so onclick
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayForMerchantActivity target = this.target;
    // Throws if the bindings were already cleared, so unbind can run only once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;
    target.tvTitle = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
