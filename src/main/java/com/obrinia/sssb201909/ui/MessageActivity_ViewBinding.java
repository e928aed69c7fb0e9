/*
 * Binds MessageActivity's mFlipLayout to the view with id fll_message and clears it again in
 * unbind. The one-argument constructor searches the window's decor view. unbind throws on a second
 * call, because the first call nulls target.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.sssb201909.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a FlipLayout.
    target.mFlipLayout = Utils.findRequiredViewAsType(source, R.id.fll_message, "field 'mFlipLayout'", FlipLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipLayout = null;
  }
}
