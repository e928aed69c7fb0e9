/*
 * Connects BabyGuardPayResultActivity's annotated fields and click methods to its views. The
 * constructor looks up each view under a root view, assigns the field, and for the two buttons
 * installs a debouncing listener that forwards to the activity. unbind undoes all of this and may
 * run only once.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class BabyGuardPayResultActivity_ViewBinding implements Unbinder {
  private BabyGuardPayResultActivity target;

  /**
   * These views are kept so that unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View mNextView;
  private View mPublishView;

  public BabyGuardPayResultActivity_ViewBinding(BabyGuardPayResultActivity target) {
    // When no root is given, the lookup searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public BabyGuardPayResultActivity_ViewBinding(final BabyGuardPayResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNextBtn' and method 'onclickNext'");
    target.mNextBtn = Utils.castView(view, R.id.next, "field 'mNextBtn'", Button.class);
    mNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublishBtn' and method 'onclick'");
    target.mPublishBtn = Utils.castView(view, R.id.publish, "field 'mPublishBtn'", Button.class);
    mPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, although onclick does not read it.
        target.onclick(p0);
      }
    });
    target.mDiscribeTv = Utils.findRequiredViewAsType(source, R.id.discribe, "field 'mDiscribeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BabyGuardPayResultActivity target = this.target;
    // A second unbind fails here, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextBtn = null;
    target.mPublishBtn = null;
    target.mDiscribeTv = null;

    // Removing the listeners drops their references to the activity, which they captured.
    mNextView.setOnClickListener(null);
    mNextView = null;
    mPublishView.setOnClickListener(null);
    mPublishView = null;
  }
}
