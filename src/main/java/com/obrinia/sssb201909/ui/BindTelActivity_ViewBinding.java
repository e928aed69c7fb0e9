/*
 * Connects BindTelActivity's annotated fields and click handlers to views found under a source
 * view. The one-argument constructor uses the activity window's decor view as that source. Each
 * view is looked up as required, and each clickable view has its click wrapped in a
 * DebouncingOnClickListener that calls the matching activity method. Every clickable view is kept
 * in a field so that unbind can detach its listener. unbind clears the activity's view fields and
 * those listeners, and it may run only once.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class BindTelActivity_ViewBinding implements Unbinder {
  private BindTelActivity target;

  /**
   * The clickable views are held only so that unbind can remove their listeners. Fields on the
   * activity alone would not cover btn_commit or the agreement links, which have no field there.
   */
  private View viewSendCode;

  private View viewRegion;

  private View viewCommit;

  private View viewAgreement1;

  private View viewAgreement2;

  public BindTelActivity_ViewBinding(BindTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindTelActivity_ViewBinding(final BindTelActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'mCodeEt'", EditText.class);
    // This view is both the mSendCodeBtn field and the clickSendCode target, so it is looked up
    // once and then cast. The description string names both for error messages.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mSendCodeBtn' and method 'clickSendCode'");
    target.mSendCodeBtn = Utils.castView(view, R.id.btn_send_code, "field 'mSendCodeBtn'", Button.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.region, "field 'mRegionTv' and method 'onclickRegion'");
    target.mRegionTv = Utils.castView(view, R.id.region, "field 'mRegionTv'", TextView.class);
    viewRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickRegion(v);
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    // btn_commit has a handler but no field on the activity, so it is found but never cast or
    // assigned.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'clickBindTel'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement1, "method 'onclick1'");
    viewAgreement1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement2, "method 'onclick2'");
    viewAgreement2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick2(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindTelActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared. Clearing works through the local
    // copy.
    this.target = null;

    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mSendCodeBtn = null;
    target.mRegionTv = null;
    target.mCheckBox = null;

    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewRegion.setOnClickListener(null);
    viewRegion = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewAgreement1.setOnClickListener(null);
    viewAgreement1 = null;
    viewAgreement2.setOnClickListener(null);
    viewAgreement2 = null;
  }
}
