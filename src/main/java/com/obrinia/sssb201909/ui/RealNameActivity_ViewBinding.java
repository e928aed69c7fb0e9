/*
 * Connects the ButterKnife bindings of RealNameActivity: the constructor finds the name and
 * ID-card fields and the commit button in the source view, then attaches a debounced listener that
 * calls clicksCommit. unbind clears both fields and the button listener, and a second call throws.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  /**
   * Kept so unbind can detach the commit button's listener.
   */
  private View view7f080079;

  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Binds against the window's decor view, covering the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not an EditText; the string names the field in that
    // error.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEt'", EditText.class);
    target.mIdcardEt = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'mIdcardEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'clicksCommit'");
    view7f080079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clicksCommit();
      }
    });
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mIdcardEt = null;

    view7f080079.setOnClickListener(null);
    view7f080079 = null;
  }
}
