/*
 * Binds ViewPagerFragment's pager on top of the map fragment's bindings, which the super
 * constructor sets up first.
 */
package com.obrinia.sssb201909.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class ViewPagerFragment_ViewBinding extends MapApiFragment_ViewBinding {
  private ViewPagerFragment target;

  public ViewPagerFragment_ViewBinding(ViewPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    ViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    // Clears its own field before the parent's, the reverse of the binding order.
    super.unbind();
  }
}
