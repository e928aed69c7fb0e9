/*
 * Binds MessageDetailActivity's mFlipLayout to the view with id fll_message_detail and clears it
 * in unbind. The one-argument constructor searches the window's decor view. A second unbind
 * throws, because the first call nulls target.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinia.kit.view.extra.core.FlipLayout;
import com.obrinia.sssb201909.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a FlipLayout.
    target.mFlipLayout = Utils.findRequiredViewAsType(source, R.id.fll_message_detail, "field 'mFlipLayout'", FlipLayout.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipLayout = null;
  }
}
