/*
 * Connects a GuardFragment to its inflated layout. The constructor looks up each required view by
 * id in source and assigns eleven of them to fields on the fragment. It gives twelve views a click
 * listener that forwards to a method on the fragment, and some views get both a field and a
 * listener. Every view that received a listener is kept in a field here, so that unbind() can
 * later detach the listeners and null the fragment's view fields. One instance serves one bound
 * view, and unbind() can run only once.
 */
package com.obrinia.sssb201909.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.view.other.VerticalTextview;
import com.youth.banner.Banner;

public class GuardFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, which is also how a repeated unbind() is
   * detected.
   */
  private GuardFragment target;

  /**
   * These views keep the views that received a listener. Several of them have no field on the
   * fragment, so these are the only references unbind() has for detaching their listeners.
   */
  private View statusBtnView;
  private View avatarIv1View;
  private View avatarIv2View;
  private View avatarIv3View;
  private View titleLeftView;
  private View titleRightView;
  private View myBabyView;
  private View moreVideoView;
  private View babyInfoView;
  private View addBabyView;
  private View inviteView;
  private View zxingView;

  public GuardFragment_ViewBinding(final GuardFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error, so a layout without any of these ids fails at bind time instead of leaving a
    // null field.
    target.mBindBabyView = Utils.findRequiredView(source, R.id.ll_bind_baby, "field 'mBindBabyView'");
    target.mNoBindBabyView = Utils.findRequiredView(source, R.id.ll_no_bind_baby, "field 'mNoBindBabyView'");
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler. castView then checks that the
    // view really is a Button before it is stored.
    view = Utils.findRequiredView(source, R.id.btn_open_prevent_lose, "field 'mStatusBtn' and method 'clickPreventLose'");
    target.mStatusBtn = Utils.castView(view, R.id.btn_open_prevent_lose, "field 'mStatusBtn'", Button.class);
    statusBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so clickPreventLose is not run several
    // times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPreventLose();
      }
    });
    // The three small avatar images all go to onclick(View) and pass the clicked view, which lets
    // that one handler tell them apart.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'mAvarIv1' and method 'onclick'");
    target.mAvarIv1 = Utils.castView(view, R.id.iv1, "field 'mAvarIv1'", ImageView.class);
    avatarIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'mAvarIv2' and method 'onclick'");
    target.mAvarIv2 = Utils.castView(view, R.id.iv2, "field 'mAvarIv2'", ImageView.class);
    avatarIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'mAvarIv3' and method 'onclick'");
    target.mAvarIv3 = Utils.castView(view, R.id.iv3, "field 'mAvarIv3'", ImageView.class);
    avatarIv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The views from here to banner are bound only as fields and have no click handlers.
    target.mAvarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvarIv'", ImageView.class);
    target.mUnreadTv = Utils.findRequiredViewAsType(source, R.id.unread, "field 'mUnreadTv'", TextView.class);
    target.verticalTextview = Utils.findRequiredViewAsType(source, R.id.txt, "field 'verticalTextview'", VerticalTextview.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The views from here on are bound only for clicks. The fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.lhome_title_left, "method 'clickAddChild'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddChild();
      }
    });
    view = Utils.findRequiredView(source, R.id.lhome_title_right, "method 'clickASystemMessage'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickASystemMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_baby, "method 'clickSwitchBaby'");
    myBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSwitchBaby();
      }
    });
    view = Utils.findRequiredView(source, R.id.lmb_more_vidio, "method 'clickMoreVideo'");
    moreVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baby_info, "method 'clickBabyInfo'");
    babyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBabyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_baby, "method 'clickAddBaby'");
    addBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddBaby();
      }
    });
    // Unlike the avatar images, this calls the no-argument onclick() overload.
    view = Utils.findRequiredView(source, R.id.invite, "method 'onclick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zxing, "method 'onclickQr'");
    zxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickQr(v);
      }
    });
  }

  @Override
  public void unbind() {
    GuardFragment target = this.target;
    // The second and any later call finds target already null and throws, so unbinding happens at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references to the views keeps it from holding on to a view hierarchy
    // that has been destroyed.
    target.mBindBabyView = null;
    target.mNoBindBabyView = null;
    target.mNameTv = null;
    target.mStatusBtn = null;
    target.mAvarIv1 = null;
    target.mAvarIv2 = null;
    target.mAvarIv3 = null;
    target.mAvarIv = null;
    target.mUnreadTv = null;
    target.verticalTextview = null;
    target.banner = null;

    // The listener is removed before its view is dropped. Each listener captures target, so a view
    // that keeps its listener would keep the fragment reachable.
    statusBtnView.setOnClickListener(null);
    statusBtnView = null;
    avatarIv1View.setOnClickListener(null);
    avatarIv1View = null;
    avatarIv2View.setOnClickListener(null);
    avatarIv2View = null;
    avatarIv3View.setOnClickListener(null);
    avatarIv3View = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    myBabyView.setOnClickListener(null);
    myBabyView = null;
    moreVideoView.setOnClickListener(null);
    moreVideoView = null;
    babyInfoView.setOnClickListener(null);
    babyInfoView = null;
    addBabyView.setOnClickListener(null);
    addBabyView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    zxingView.setOnClickListener(null);
    zxingView = null;
  }
}
