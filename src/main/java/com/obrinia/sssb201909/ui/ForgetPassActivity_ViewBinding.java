/*
 * Connects a ForgetPassActivity to its layout. It looks up four text fields and the send-code
 * button by id into the activity's fields, and routes taps on the send-code and OK buttons to
 * clickSendCode and clickSubmit. Both clickable views are kept here so unbind can detach their
 * listeners. unbind works once and throws if it is called again.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View viewOk;

  private View viewSendCode;

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'mCodeEt'", EditText.class);
    target.mSetPassEt = Utils.findRequiredViewAsType(source, R.id.et_forget_set_pass, "field 'mSetPassEt'", EditText.class);
    target.mConfirmPassEt = Utils.findRequiredViewAsType(source, R.id.et_forget_confirm_pass, "field 'mConfirmPassEt'", EditText.class);
    // One view serves both as the mSendCodeBtn field and as a click source, so it is looked up
    // once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mSendCodeBtn' and method 'clickSendCode'");
    target.mSendCodeBtn = Utils.castView(view, R.id.btn_send_code, "field 'mSendCodeBtn'", Button.class);
    viewSendCode = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled click, so a
    // fast double tap sends only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'clickSubmit'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    // The null target marks bindings already cleared, so a second unbind fails instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mSetPassEt = null;
    target.mConfirmPassEt = null;
    target.mSendCodeBtn = null;

    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
