/*
 * Binds the activity's remain and price TextViews and its commit Button by id, under the decor
 * view or a given root. It routes commit clicks to onclick through a debouncing listener. unbind
 * nulls the three fields, detaches the listener and throws if called a second time.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class CreditsPayActivity_ViewBinding implements Unbinder {
  private CreditsPayActivity target;

  private View view7f080073;

  @UiThread
  public CreditsPayActivity_ViewBinding(CreditsPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditsPayActivity_ViewBinding(final CreditsPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tvRemain, "field 'tvRemain'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // The commit button is fetched once as a View for the listener and then cast for the btnCommit
    // field, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onclick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    view7f080073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditsPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemain = null;
    target.tvPrice = null;
    target.btnCommit = null;

    // The kept button reference lets unbind remove the listener that holds the activity.
    view7f080073.setOnClickListener(null);
    view7f080073 = null;
  }
}
