/*
 * Connects PublishWarningActivity to its layout: it finds the required views under a root, assigns
 * them to the activity's fields, and wires debounced click listeners to clickEditLoseTime,
 * clickReSwitch and onclick. The three clickable views are kept here so unbind can detach their
 * listeners and drop every reference.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class PublishWarningActivity_ViewBinding implements Unbinder {
  private PublishWarningActivity target;

  private View view2131231425;

  private View view2131230853;

  private View view2131230885;

  public PublishWarningActivity_ViewBinding(PublishWarningActivity target) {
    // The decor view is the root, so ids are searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PublishWarningActivity_ViewBinding(final PublishWarningActivity target, View source) {
    this.target = target;

    View view;
    target.mAvar = Utils.findRequiredViewAsType(source, R.id.iv_avar, "field 'mAvar'", ImageView.class);
    // The time text view is both a field and a click target, so it is found once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_lose_time, "field 'mLoseTimeTv' and method 'clickEditLoseTime'");
    target.mLoseTimeTv = Utils.castView(view, R.id.tv_lose_time, "field 'mLoseTimeTv'", TextView.class);
    view2131231425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditLoseTime();
      }
    });
    target.mLosePlaceEt = Utils.findRequiredViewAsType(source, R.id.place, "field 'mLosePlaceEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneEt'", EditText.class);
    target.mLoseDetail = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'mLoseDetail'", EditText.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSexTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mAgeTv'", TextView.class);
    // The back and commit buttons are only click targets, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_reswitch, "method 'clickReSwitch'");
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onclick'");
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    PublishWarningActivity target = this.target;
    // Nulling target before the rest makes a repeated unbind throw instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvar = null;
    target.mLoseTimeTv = null;
    target.mLosePlaceEt = null;
    target.mPhoneEt = null;
    target.mLoseDetail = null;
    target.mNameTv = null;
    target.mSexTv = null;
    target.mAgeTv = null;

    // Detaching the listeners keeps the views from calling into the activity after unbind.
    view2131231425.setOnClickListener(null);
    view2131231425 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
  }
}
