/*
 * Connects PayForCreditActivity's annotated fields and click handlers to views in its layout, and
 * clears them again in unbind. The constructor looks up each view by id, failing when a required
 * view is absent or of the wrong type, and attaches debouncing click listeners that forward to the
 * activity's two onclick overloads. unbind undoes this once, and a second call throws.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class PayForCreditActivity_ViewBinding implements Unbinder {
  private PayForCreditActivity target;

  private View viewLayAli;

  private View viewLayWx;

  private View viewLayPurse;

  private View viewBtnCommit;

  public PayForCreditActivity_ViewBinding(PayForCreditActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayForCreditActivity_ViewBinding(final PayForCreditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted string names the field in that error.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.ivIndicatorAli = Utils.findRequiredViewAsType(source, R.id.ivIndicatorAli, "field 'ivIndicatorAli'", ImageView.class);
    target.ivIndicatorWx = Utils.findRequiredViewAsType(source, R.id.ivIndicatorWx, "field 'ivIndicatorWx'", ImageView.class);
    target.ivIndicatorPurse = Utils.findRequiredViewAsType(source, R.id.ivIndicatorPurse, "field 'ivIndicatorPurse'", ImageView.class);
    target.tvRemainMoney = Utils.findRequiredViewAsType(source, R.id.tvRemainMoney, "field 'tvRemainMoney'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    // The three payment rows share onclick(View) so the activity can switch on the id, while the
    // commit button calls the no-argument overload.
    view = Utils.findRequiredView(source, R.id.layAli, "method 'onclick'");
    viewLayAli = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layWx, "method 'onclick'");
    viewLayWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layPurse, "method 'onclick'");
    viewLayPurse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onclick'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    PayForCreditActivity target = this.target;
    // target doubles as the bound flag, so null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.ivIndicatorAli = null;
    target.ivIndicatorWx = null;
    target.ivIndicatorPurse = null;
    target.tvRemainMoney = null;
    target.tvDescribe = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    viewLayAli.setOnClickListener(null);
    viewLayAli = null;
    viewLayWx.setOnClickListener(null);
    viewLayWx = null;
    viewLayPurse.setOnClickListener(null);
    viewLayPurse = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
