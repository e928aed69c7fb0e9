/*
 * Connects RegistActivity's view fields and click handlers to the views in its layout, looked up
 * by id. The constructor assigns each field and gives each clickable view a debounced listener
 * that calls the matching activity method. It keeps the clicked views so that unbind can detach
 * their listeners and clear the activity's fields. unbind works once; a second call throws.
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

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already gone.
   */
  private RegistActivity target;

  /**
   * These view references are kept only so that unbind can remove their click listeners.
   */
  private View sendCodeView;

  private View regionView;

  private View commitView;

  private View agreement1View;

  private View agreement2View;

  public RegistActivity_ViewBinding(RegistActivity target) {
    // Without an explicit root view, the window's decor view is searched, which holds the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the quoted text, which is used in the error raised when the
    // view is missing or has the wrong type.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'mCodeEt'", EditText.class);
    target.mSetPassEt = Utils.findRequiredViewAsType(source, R.id.et_regist_set_pass, "field 'mSetPassEt'", EditText.class);
    target.mConfirmPassEt = Utils.findRequiredViewAsType(source, R.id.et_regist_confirm_pass, "field 'mConfirmPassEt'", EditText.class);
    // The send-code button is both a field and a click target, so it is looked up once, cast for
    // the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mSendCodeBtn' and method 'clickSendCode'");
    target.mSendCodeBtn = Utils.castView(view, R.id.btn_send_code, "field 'mSendCodeBtn'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because clickSendCode takes no argument.
        target.clickSendCode();
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.region, "field 'mRegionTv' and method 'onclickRegion'");
    target.mRegionTv = Utils.castView(view, R.id.region, "field 'mRegionTv'", TextView.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickRegion(p0);
      }
    });
    // The commit and agreement views have no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'clickRegist'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegist();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement1, "method 'onclick1'");
    agreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement2, "method 'onclick2'");
    agreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // Guards against a second unbind; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mSetPassEt = null;
    target.mConfirmPassEt = null;
    target.mSendCodeBtn = null;
    target.mCheckBox = null;
    target.mRegionTv = null;

    // Detaching each listener stops later clicks from reaching an activity that has been unbound.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    agreement1View.setOnClickListener(null);
    agreement1View = null;
    agreement2View.setOnClickListener(null);
    agreement2View = null;
  }
}
