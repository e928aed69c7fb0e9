/*
 * Connects HomePageActivity's view fields and click methods to the views in its layout, and
 * detaches them again in unbind. The constructor finds each view by ID and casts it to the field's
 * type. It also attaches debouncing click listeners to the follow and call views, which forward to
 * onclickAttention and onclick. unbind nulls the fields, removes both listeners, and may run only
 * once.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.kit.view.landscape.LandScape;
import com.obrinia.sssb201909.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  /**
   * Kept so unbind can remove the listener after the target's field has been cleared.
   */
  private View attentionView;

  private View callShoperView;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // This form searches the window's decor view, so it needs the activity's content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    target.mLandScape = Utils.findRequiredViewAsType(source, R.id.ls_indicator, "field 'mLandScape'", LandScape.class);
    target.mAvarIv = Utils.findRequiredViewAsType(source, R.id.iv_avar, "field 'mAvarIv'", ImageView.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'mShopNameTv'", TextView.class);
    target.mBuyNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'mBuyNumberTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
    // The attention view is both the mAttentionTv field and a click target, so it is found once
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.attention, "field 'mAttentionTv' and method 'onclickAttention'");
    target.mAttentionTv = Utils.castView(view, R.id.attention, "field 'mAttentionTv'", TextView.class);
    attentionView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onclickAttention.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickAttention();
      }
    });
    // call_shoper has only a click handler and no field, so only the view reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.call_shoper, "method 'onclick'");
    callShoperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // A second unbind throws instead of running on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLandScape = null;
    target.mAvarIv = null;
    target.mShopNameTv = null;
    target.mBuyNumberTv = null;
    target.mAddressTv = null;
    target.mPhoneTv = null;
    target.mAttentionTv = null;

    attentionView.setOnClickListener(null);
    attentionView = null;
    callShoperView.setOnClickListener(null);
    callShoperView = null;
  }
}
