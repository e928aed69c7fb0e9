/*
 * Connects BabyInfomationActivity's annotated fields and click methods to its views. The three
 * picture views each get a debouncing listener that calls the same onclickImg and passes the
 * clicked view, which lets the activity tell them apart by id. The edit view gets a listener only
 * and has no field, and the remaining views are plain lookups. unbind clears every field and
 * listener and throws if called twice.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class BabyInfomationActivity_ViewBinding implements Unbinder {
  private BabyInfomationActivity target;

  private View mIv1View;
  private View mIv2View;
  private View mIv3View;
  private View mEditView;

  /**
   * The default root is the window's decor view, so every id below is searched across the whole
   * screen.
   */
  public BabyInfomationActivity_ViewBinding(BabyInfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BabyInfomationActivity_ViewBinding(final BabyInfomationActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when iv1 is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'mIv1' and method 'onclickImg'");
    target.mIv1 = Utils.castView(view, R.id.iv1, "field 'mIv1'", ImageView.class);
    mIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'mIv2' and method 'onclickImg'");
    target.mIv2 = Utils.castView(view, R.id.iv2, "field 'mIv2'", ImageView.class);
    mIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'mIv3' and method 'onclickImg'");
    target.mIv3 = Utils.castView(view, R.id.iv3, "field 'mIv3'", ImageView.class);
    mIv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickImg(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for views that have
    // no click handler.
    target.mSexIv = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mSexIv'", ImageView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSexTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mBirthTv = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mBirthTv'", TextView.class);
    target.mFeatureTv = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'mFeatureTv'", TextView.class);
    target.mIdcardTv = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mIdcardTv'", TextView.class);
    target.mRelationTv = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mRelationTv'", TextView.class);
    // Only the listener is stored for the edit view, because the activity declares no field for
    // it.
    view = Utils.findRequiredView(source, R.id.edit, "method 'onclick'");
    mEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BabyInfomationActivity target = this.target;
    // The target is read and then set to null first, so a repeated unbind stops here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mSexIv = null;
    target.mSexTv = null;
    target.mNameTv = null;
    target.mBirthTv = null;
    target.mFeatureTv = null;
    target.mIdcardTv = null;
    target.mRelationTv = null;

    // Each listener is removed before its stored view reference is dropped, because a listener
    // keeps a reference to the activity.
    mIv1View.setOnClickListener(null);
    mIv1View = null;
    mIv2View.setOnClickListener(null);
    mIv2View = null;
    mIv3View.setOnClickListener(null);
    mIv3View = null;
    mEditView.setOnClickListener(null);
    mEditView = null;
  }
}
