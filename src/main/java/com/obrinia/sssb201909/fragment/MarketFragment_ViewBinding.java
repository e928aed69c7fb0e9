/*
 * Connects MarketFragment to its inflated layout. The constructor looks up the indicator and
 * address views, assigns them to the fragment's fields, and wires the search and cart views to the
 * fragment's click methods through debounced listeners. unbind is valid only once after
 * construction; it clears the fragment fields, detaches both listeners and drops the stored view
 * references.
 */
package com.obrinia.sssb201909.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.kit.view.landscape.LandScape;
import com.obrinia.sssb201909.R;

public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  private View lmbSerchView;
  private View shopCarView;

  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mLandScape = Utils.findRequiredViewAsType(source, R.id.ls_indicator, "field 'mLandScape'", LandScape.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressTv'", TextView.class);
    lmbSerchView = Utils.findRequiredView(source, R.id.lmb_serch, "method 'clickSerch'");
    lmbSerchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSerch();
      }
    });
    shopCarView = Utils.findRequiredView(source, R.id.shop_car, "method 'onclick'");
    shopCarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    MarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLandScape = null;
    target.mAddressTv = null;

    lmbSerchView.setOnClickListener(null);
    lmbSerchView = null;
    shopCarView.setOnClickListener(null);
    shopCarView = null;
  }
}
