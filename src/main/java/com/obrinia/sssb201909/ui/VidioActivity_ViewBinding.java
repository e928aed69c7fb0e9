/*
 * Binds VidioActivity's three view fields by id and routes clicks on the description view to its
 * onclick method. unbind reverses this by clearing the fields and the listener, and it may run
 * only once.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.obrinia.sssb201909.R;

public class VidioActivity_ViewBinding implements Unbinder {
  private VidioActivity target;

  private View tvDescribeView;

  public VidioActivity_ViewBinding(VidioActivity target) {
    // Looks views up in the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VidioActivity_ViewBinding(final VidioActivity target, View source) {
    this.target = target;

    target.mJzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvd, "field 'mJzvdStd'", JzvdStd.class);
    target.link = Utils.findRequiredView(source, R.id.link, "field 'link'");
    // One lookup serves both the field and the click binding, and castView checks that the view is
    // a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_describe, "field 'mDiscribeTv' and method 'onclick'");
    target.mDiscribeTv = Utils.castView(view, R.id.tv_describe, "field 'mDiscribeTv'", TextView.class);
    tvDescribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    VidioActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJzvdStd = null;
    target.link = null;
    target.mDiscribeTv = null;

    // Removing the listener stops the view from keeping the activity reachable through it.
    tvDescribeView.setOnClickListener(null);
    tvDescribeView = null;
  }
}
