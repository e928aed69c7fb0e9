/*
 * Connects LargeCargoActivity's view fields and click methods to the views in its layout, and
 * undoes this in unbind. Both handlers are named onclick: the delete view forwards to the overload
 * with no arguments, and the link view forwards to onclick(View) with the clicked view. unbind
 * clears the fields, removes both listeners, and may run only once.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.obrinia.sssb201909.R;

public class LargeCargoActivity_ViewBinding implements Unbinder {
  private LargeCargoActivity target;

  private View deleteView;

  private View linkView;

  public LargeCargoActivity_ViewBinding(LargeCargoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LargeCargoActivity_ViewBinding(final LargeCargoActivity target, View source) {
    this.target = target;

    View view;
    // mStatusBar is bound as a plain View, so no cast is needed.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status, "field 'mStatusBar'");
    target.mAvarIv = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mAvarIv'", ImageView.class);
    target.mDescribeTv = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mDescribeTv'", TextView.class);
    // The delete view is both the mDeletev field and a click target, so it is found once and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDeletev' and method 'onclick'");
    target.mDeletev = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });
    target.mJzvd = Utils.findRequiredViewAsType(source, R.id.jzvd, "field 'mJzvd'", JzvdStd.class);
    view = Utils.findRequiredView(source, R.id.link, "field 'link' and method 'onclick'");
    target.link = view;
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on so the link tap reaches the onclick(View) overload rather
        // than the delete handler.
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LargeCargoActivity target = this.target;
    // A second unbind throws instead of running on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mAvarIv = null;
    target.mDescribeTv = null;
    target.mDeletev = null;
    target.mJzvd = null;
    target.link = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    linkView.setOnClickListener(null);
    linkView = null;
  }
}
