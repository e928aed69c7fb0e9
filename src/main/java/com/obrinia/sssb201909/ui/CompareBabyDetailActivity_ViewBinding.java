/*
 * Binds the views of a CompareBabyDetailActivity to its fields and wires its two click handlers,
 * then undoes all of it in unbind. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one searches any given root. Each view is looked up by id as
 * required and cast to the field's type, so a missing view or a view of the wrong type fails at
 * bind time. The avatar image and the phone button are also kept in fields, so that unbind can
 * detach their listeners later.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class CompareBabyDetailActivity_ViewBinding implements Unbinder {
  private CompareBabyDetailActivity target;

  private View view7f080155;

  private View view7f080082;

  @UiThread
  public CompareBabyDetailActivity_ViewBinding(CompareBabyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareBabyDetailActivity_ViewBinding(final CompareBabyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avar, "field 'mAvarIv' and method 'onclickAvatar'");
    target.mAvarIv = Utils.castView(view, R.id.iv_avar, "field 'mAvarIv'", ImageView.class);
    view7f080155 = view;
    // The debouncing listener passes a click to onclickAvatar only if an earlier click is not
    // still being handled, so a fast double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickAvatar(p0);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mDiscribeTv = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mDiscribeTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mFeatureTv = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'mFeatureTv'", TextView.class);
    target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mDetailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone, "method 'onclick'");
    view7f080082 = view;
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
    CompareBabyDetailActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws instead of
    // running again on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvarIv = null;
    target.mNameTv = null;
    target.mDiscribeTv = null;
    target.mTimeTv = null;
    target.mAddressTv = null;
    target.mFeatureTv = null;
    target.mDetailTv = null;

    // Removing the listeners drops the anonymous listeners that still reference the activity, so
    // the views no longer keep it reachable.
    view7f080155.setOnClickListener(null);
    view7f080155 = null;
    view7f080082.setOnClickListener(null);
    view7f080082 = null;
  }
}
