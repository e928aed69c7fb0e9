/*
 * Wires an EditPassActivity's two password fields and its commit button from a view tree, and
 * undoes that wiring once. The constructor looks up each view by id, stores the text fields on the
 * activity and keeps the button here, so that unbind can later remove the button's click listener
 * and clear every reference it set.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class EditPassActivity_ViewBinding implements Unbinder {
  private EditPassActivity target;

  private View viewCommit;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  public EditPassActivity_ViewBinding(EditPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPassActivity_ViewBinding(final EditPassActivity target, View source) {
    this.target = target;

    View view;
    target.mSetPassEt = Utils.findRequiredViewAsType(source, R.id.et_regist_set_pass, "field 'mSetPassEt'", EditText.class);
    target.mConfirmPassEt = Utils.findRequiredViewAsType(source, R.id.et_regist_confirm_pass, "field 'mConfirmPassEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'clicksCommit'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicksCommit();
      }
    });
  }

  @Override
  public void unbind() {
    EditPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetPassEt = null;
    target.mConfirmPassEt = null;

    // The listener is removed before the field is cleared, because once it is null there is no way
    // to reach the view.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
