/*
 * Connects PayForMerchantActivity2 to its layout. It looks up five text labels and the checkbox
 * image by id and stores them in the activity's fields. Clicks on the commit button and on the
 * check row are routed to the activity's onclick. unbind reverses all of this, clearing the fields
 * and the listeners.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class PayForMerchantActivity2_ViewBinding implements Unbinder {
  private PayForMerchantActivity2 target;

  private View btnCommitView;
  private View layCheckView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set.
   */
  public PayForMerchantActivity2_ViewBinding(PayForMerchantActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayForMerchantActivity2_ViewBinding(final PayForMerchantActivity2 target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted text naming the field, if the id is absent or
    // the view has a different type.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'tvTip2'", TextView.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tvTip3, "field 'tvTip3'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tvRemain, "field 'tvRemain'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onclick'");
    btnCommitView = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread re-enables clicks,
    // so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layCheck, "method 'onclick'");
    layCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayForMerchantActivity2 target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvTip2 = null;
    target.tvTip3 = null;
    target.tvTitle = null;
    target.tvRemain = null;
    target.ivCheck = null;

    // Removing the listeners drops the anonymous classes that reference the activity; the view
    // references are then cleared.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    layCheckView.setOnClickListener(null);
    layCheckView = null;
  }
}
