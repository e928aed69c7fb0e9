/*
 * Wires RecommendFragment's three view fields to the views found by id in its layout; unbind sets
 * them back to null.
 */
package com.obrinia.sssb201909.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinia.kit.view.extra.core.FlipGridLayout;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.view.footer.MarketFooterView;
import com.obrinia.sssb201909.view.netmenu.NetMenu;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // that drops or retypes one of these views fails here at bind time.
    target.mNetMenu = Utils.findRequiredViewAsType(source, R.id.nm_tags, "field 'mNetMenu'", NetMenu.class);
    target.mFlipGridLayout = Utils.findRequiredViewAsType(source, R.id.gd_market_recommend, "field 'mFlipGridLayout'", FlipGridLayout.class);
    target.mFooterView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterView'", MarketFooterView.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetMenu = null;
    target.mFlipGridLayout = null;
    target.mFooterView = null;
  }
}
