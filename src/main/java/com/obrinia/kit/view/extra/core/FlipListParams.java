/*
 * Collects optional list settings through chained calls and applies them to a LinerListView in one
 * setInto pass. An instance comes from create with the adapter. Each setter only stores its
 * argument and returns the same object, so nothing reaches the view until setInto runs. Unset
 * fields keep their defaults, and setInto skips null values instead of clearing what the view
 * already has.
 */
package com.obrinia.kit.view.extra.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.obrinia.kit.part.SelectorBuilder;
import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.kit.view.extra.list.BounceListView;
import com.obrinia.kit.view.extra.list.LinerListView;
import com.obrinia.kit.view.extra.part.RefreshListener;

public class FlipListParams {

  private TidyListAdapter adapter;

  private View headView;
  private AbsListView.OnScrollListener onscrollListner;
  private BounceListView.OverScrollListner overScrollListner;
  /**
   * Zero means no selector color; setInto then falls back to a transparent selector.
   */
  private int selectorColor = 0;
  private Context context;
  private RefreshListener refreshListner = null;
  /**
   * Defaults to true; setInto only acts on this flag when it is false.
   */
  private boolean verticalScrollBarEnabled = true;
  private AdapterView.OnItemClickListener onitem = null;

  private FlipListParams(TidyListAdapter adapter) {
    this.adapter = adapter;
  }

  public static FlipListParams create(TidyListAdapter adapter) {
    return new FlipListParams(adapter);
  }

  public FlipListParams addHeadView(View headView) {
    this.headView = headView;
    return this;
  }

  public FlipListParams onScrollListner(AbsListView.OnScrollListener onscrollListner) {
    this.onscrollListner = onscrollListner;
    return this;
  }

  public FlipListParams overScrollListner(BounceListView.OverScrollListner overScrollListner) {
    this.overScrollListner = overScrollListner;
    return this;
  }

  public FlipListParams onitem(AdapterView.OnItemClickListener onitem) {
    this.onitem = onitem;
    return this;
  }

  public FlipListParams verticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
    this.verticalScrollBarEnabled = verticalScrollBarEnabled;
    return this;
  }

  /**
   * The color goes to Resources.getColor, so it must be a color resource id rather than a packed
   * ARGB value.
   */
  public FlipListParams selectorColor(int selectorColor, Context context) {
    this.selectorColor = selectorColor;
    this.context = context;
    return this;
  }

  public FlipListParams refreshListner(RefreshListener refreshListner) {
    this.refreshListner = refreshListner;
    return this;
  }

  /**
   * Does nothing for a null view. One instance can be applied to several views, and each call
   * passes headView to addHeaderView again.
   */
  public void setInto(LinerListView view) {
    if (view == null) return;
    if (adapter != null) view.setAdapter(adapter);

    Drawable selector = null;
    // Both checks are needed: selectorColor(0, ctx), or a null context, gives a transparent
    // selector.
    if (selectorColor != 0 && context != null)
      selector = new SelectorBuilder(context).pressSlidColor(context.getResources().getColor(selectorColor)).create();
    if (selector == null) selector = new ColorDrawable(Color.TRANSPARENT);
    view.setSelector(selector);
    // Null listeners are skipped, so a listener set on the view earlier stays in place.
    if (refreshListner != null) view.setOnRefreshListener(refreshListner);
    // The divider is removed on every call, whatever the other settings are.
    view.setDivider(null);
    if (onitem != null) view.setOnItemClickListener(onitem);
    // With true, the view keeps whatever scroll bar setting it already had.
    if (!verticalScrollBarEnabled) view.setVerticalScrollBarEnabled(false);
    if (headView != null) view.addHeaderView(headView);
    if (overScrollListner != null) view.setOnOverScrollListner(overScrollListner);
    if (onscrollListner != null) view.setOnScrollListener(onscrollListner);

  }

}
