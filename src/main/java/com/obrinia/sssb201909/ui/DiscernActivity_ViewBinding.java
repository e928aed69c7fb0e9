/*
 * Connects a DiscernActivity to its layout with ButterKnife. The constructor looks up each
 * required view under a root view, stores the typed views in the activity's fields, and attaches
 * debounced click listeners that forward to the activity's handlers. Every view that gets a
 * listener is also kept in one of this object's own fields, so unbind can detach the listeners
 * later. unbind may run only once per instance, because a second call finds the target already
 * cleared and throws.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class DiscernActivity_ViewBinding implements Unbinder {
  private DiscernActivity target;

  private View view2131230805;

  private View view2131230919;

  private View view2131231055;

  private View view2131230839;

  private View view2131230804;

  private View view2131230853;

  /**
   * Uses the window's decor view as the lookup root, so views anywhere in the activity's window
   * can be found.
   */
  public DiscernActivity_ViewBinding(DiscernActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscernActivity_ViewBinding(final DiscernActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the view, so a missing
    // view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.delete_1, "field 'mDeleteView1' and method 'onclickDelete'");
    target.mDeleteView1 = view;
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'mFingerPrintIv' and method 'onclick'");
    target.mFingerPrintIv = Utils.castView(view, R.id.iv_pic1, "field 'mFingerPrintIv'", ImageView.class);
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // onclickScanFace takes no argument, so the clicked view is not passed on here.
    view = Utils.findRequiredView(source, R.id.iv_discern_face, "field 'mAvarIv' and method 'onclickScanFace'");
    target.mAvarIv = Utils.castView(view, R.id.iv_discern_face, "field 'mAvarIv'", ImageView.class);
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickScanFace();
      }
    });
    target.sexiv1 = Utils.findRequiredViewAsType(source, R.id.sex1, "field 'sexiv1'", ImageView.class);
    target.sexiv2 = Utils.findRequiredViewAsType(source, R.id.sex2, "field 'sexiv2'", ImageView.class);
    // Both the male and female views forward to clickSex with the clicked view, so the activity
    // must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.male, "method 'clickSex'");
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.female, "method 'clickSex'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dis_commit, "method 'clickCommit'");
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscernActivity target = this.target;
    // Nulling this.target right after this check means any repeat call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteView1 = null;
    target.mFingerPrintIv = null;
    target.mAvarIv = null;
    target.sexiv1 = null;
    target.sexiv2 = null;

    // Each listener is removed before its reference is dropped, so a view that outlives this
    // binding no longer calls into the activity.
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
  }
}
