/*
 * Wires the layout views of PayActivity into its fields and click handlers, and undoes that in
 * unbind. The constructor looks up each view by id, failing if one is missing, and attaches
 * debouncing listeners: the commit view calls the no-argument onclick, the four method rows call
 * onclick(View). Each clickable view is also kept in a private field so unbind can remove its
 * listener.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View viewItemDyq;

  private View viewCommit;

  private View viewItemAli;

  private View viewItemPurse;

  private View viewItemWx;

  /**
   * Searches the activity's decor view, so any id in the window's content can be found.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.indecator1 = Utils.findRequiredViewAsType(source, R.id.indcator1, "field 'indecator1'", ImageView.class);
    target.indecator2 = Utils.findRequiredViewAsType(source, R.id.indcator2, "field 'indecator2'", ImageView.class);
    target.indecator3 = Utils.findRequiredViewAsType(source, R.id.indcator3, "field 'indecator3'", ImageView.class);
    target.indecator4 = Utils.findRequiredViewAsType(source, R.id.indcator4, "field 'indecator4'", ImageView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTv'", TextView.class);
    target.mDiscribeTv = Utils.findRequiredViewAsType(source, R.id.discribe, "field 'mDiscribeTv'", TextView.class);
    target.mVoucherDiscribeTv = Utils.findRequiredViewAsType(source, R.id.tv_voucher_discribe, "field 'mVoucherDiscribeTv'", TextView.class);
    // The voucher row is both stored in mVoucherItemView and given a click listener, so one lookup
    // serves the field and the handler.
    view = Utils.findRequiredView(source, R.id.item_dyq, "field 'mVoucherItemView' and method 'onclick'");
    target.mVoucherItemView = view;
    viewItemDyq = view;
    // DebouncingOnClickListener ignores a further click until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onclick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_ali, "method 'onclick'");
    viewItemAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_purse, "method 'onclick'");
    viewItemPurse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wx, "method 'onclick'");
    viewItemWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * target is cleared first, so a second call throws; afterwards the activity's bound fields are
   * null and all five clickable views have no listener.
   */
  @Override
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indecator1 = null;
    target.indecator2 = null;
    target.indecator3 = null;
    target.indecator4 = null;
    target.mMoneyTv = null;
    target.mPriceTv = null;
    target.mDiscribeTv = null;
    target.mVoucherDiscribeTv = null;
    target.mVoucherItemView = null;

    viewItemDyq.setOnClickListener(null);
    viewItemDyq = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewItemAli.setOnClickListener(null);
    viewItemAli = null;
    viewItemPurse.setOnClickListener(null);
    viewItemPurse = null;
    viewItemWx.setOnClickListener(null);
    viewItemWx = null;
  }
}
