/*
 * Wires PayScanSuccessActivity to its layout by looking up four labels by id into the activity's
 * fields. Clicks on the OK button are sent to onclick, and unbind clears all of it again.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class PayScanSuccessActivity_ViewBinding implements Unbinder {
  private PayScanSuccessActivity target;

  private View btnOkView;

  public PayScanSuccessActivity_ViewBinding(PayScanSuccessActivity target) {
    // Uses the decor view of the activity's window as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PayScanSuccessActivity_ViewBinding(final PayScanSuccessActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, with the quoted text naming the
    // field.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tvCredit, "field 'tvCredit'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tvPayAmount, "field 'tvPayAmount'", TextView.class);
    target.tvCreditAmount = Utils.findRequiredViewAsType(source, R.id.tvCreditAmount, "field 'tvCreditAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnOK, "method 'onclick'");
    btnOkView = view;
    // Debounced listener: taps that arrive before the main thread re-enables clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayScanSuccessActivity target = this.target;
    // Fails fast on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvCredit = null;
    target.tvPayAmount = null;
    target.tvCreditAmount = null;

    // Detaching the listener breaks the view's reference back to the activity through the
    // anonymous class.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
