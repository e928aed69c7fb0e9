/*
 * Binds a LoginActivity to its layout and can later undo that binding. The constructor finds the
 * phone and password text fields and stores them on the activity. It also finds four clickable
 * views and keeps them here, so that unbind can remove their listeners. Each click is forwarded to
 * the matching click method on the activity. unbind may run only once, because a second call
 * throws.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLogin;
  private View btnRegist;
  private View btnForgetPass;
  private View wxLogin;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so each id may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhoneEt'", EditText.class);
    target.mPassEt = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'mPassEt'", EditText.class);
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'clickLogin'");
    btnLogin = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // processed, so a quick double tap calls clickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'clickRegist'");
    btnRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegist();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pass, "method 'clickForgetPass'");
    btnForgetPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'clickWxLogin'");
    wxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWxLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so a second unbind fails the null check
    // above.
    this.target = null;

    target.mPhoneEt = null;
    target.mPassEt = null;

    // Removing each listener drops the anonymous class that holds a reference to the activity.
    btnLogin.setOnClickListener(null);
    btnLogin = null;
    btnRegist.setOnClickListener(null);
    btnRegist = null;
    btnForgetPass.setOnClickListener(null);
    btnForgetPass = null;
    wxLogin.setOnClickListener(null);
    wxLogin = null;
  }
}
