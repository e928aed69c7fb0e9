/*
 * Holds the settings for a list screen as a mutable bag. Callers build it with new FlipParams()
 * and chained setters that store one argument and return this, and other code reads the values
 * back through getters. No setter checks its input, so a later call replaces an earlier one and a
 * null is stored as given. Some getters are package-private, so only classes in this package can
 * read the selector color, head view, scroll listeners, fence height and background, scroll bar
 * flag and loading-view flag.
 */
package com.obrinia.kit.view.extra.core;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.kit.view.extra.fence.BaseFence;
import com.obrinia.kit.view.extra.list.BounceListView;
import com.obrinia.kit.view.extra.part.BaseHintView;
import com.obrinia.kit.view.extra.part.RefreshListener;

/**
 * Silences unused-member warnings for the public getters and setters.
 */
@SuppressWarnings("unused")
public class FlipParams {

  /**
   * Both flags start false, so bounce and footer stay off unless they are requested.
   */
  private boolean isNeedBounce = false;
  private boolean isNeedFooter = false;
  /**
   * The fence height defaults to 50, and fenceHeight replaces it without any range check.
   */
  private int fenceHeight = 50;
  private boolean showPrimaryLoadingView = false;
  /**
   * Int settings without an initializer start at 0, including contentView and both background
   * colors.
   */
  private int selectorColor;
  private int fenceBackgroundColor;
  private int footerBackgroundColor;
  private BaseFence fence;
  private int contentView;
  private RefreshListener refresh;
  private TidyListAdapter adapter;
  private AdapterView.OnItemClickListener onitem;
  private BaseHintView hint;
  private View headView;
  /**
   * Defaults to true, unlike the two flags above.
   */
  private boolean verticalScrollBarEnabled = true;
  private BounceListView.OverScrollListner overScrollListner;
  private AbsListView.OnScrollListener onscrollListner;
  /**
   * Long-click listener, null until onitemLong is called; unlike most listener getters here, its
   * getter is public.
   */
  private AdapterView.OnItemLongClickListener onitemLong;

  public AdapterView.OnItemLongClickListener getOnitemLong() {
    return onitemLong;
  }

  public FlipParams onitemLong(AdapterView.OnItemLongClickListener onitemLong) {
    this.onitemLong = onitemLong;
    return this;
  }

  /**
   * Reads the flag set by showPrimaryLoadingView, even though the two names differ.
   */
  boolean isShowLoadingView() {
    return showPrimaryLoadingView;
  }

  public FlipParams showPrimaryLoadingView(boolean showPrimaryLoadingView) {
    this.showPrimaryLoadingView = showPrimaryLoadingView;
    return this;
  }

  AbsListView.OnScrollListener getOnscrollListner() {
    return onscrollListner;
  }

  public FlipParams onscrollListner(AbsListView.OnScrollListener onscrollListner) {
    this.onscrollListner = onscrollListner;
    return this;
  }

  BounceListView.OverScrollListner getOverScrollListner() {
    return overScrollListner;
  }

  public FlipParams overScrollListner(BounceListView.OverScrollListner overScrollListner) {
    this.overScrollListner = overScrollListner;
    return this;
  }

  View getHeadView() {
    return headView;
  }

  public FlipParams headView(View headView) {
    this.headView = headView;
    return this;
  }

  int getSelectorColor() {
    return selectorColor;
  }

  /**
   * Stored as a plain int with no Context, unlike FlipListParams, which resolves its selector
   * color as a resource.
   */
  public FlipParams selectorColor(int selectorColor) {
    this.selectorColor = selectorColor;
    return this;
  }

  boolean isVerticalScrollBarEnabled() {
    return verticalScrollBarEnabled;
  }

  public FlipParams verticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
    this.verticalScrollBarEnabled = verticalScrollBarEnabled;
    return this;
  }

  public FlipParams adapter(TidyListAdapter adapter) {
    this.adapter = adapter;
    return this;
  }

  public FlipParams onitem(AdapterView.OnItemClickListener onitem) {
    this.onitem = onitem;
    return this;
  }

  public FlipParams onRefresh(RefreshListener refresh) {
    this.refresh = refresh;
    return this;
  }

  public FlipParams needFooter(boolean isNeedFooter) {
    this.isNeedFooter = isNeedFooter;
    return this;
  }

  public FlipParams needBounce(boolean isNeedBounce) {
    this.isNeedBounce = isNeedBounce;
    return this;
  }

  public FlipParams fenceHeight(int fenceHeight) {
    this.fenceHeight = fenceHeight;
    return this;
  }

  public FlipParams fenceBackgroundColor(int fenceBackgroundColor) {
    this.fenceBackgroundColor = fenceBackgroundColor;
    return this;
  }

  public FlipParams footerBackgroundColor(int footerBackgroundColor) {
    this.footerBackgroundColor = footerBackgroundColor;
    return this;
  }

  public FlipParams fence(BaseFence fence) {
    this.fence = fence;
    return this;
  }

  public FlipParams contentView(int contentView) {
    this.contentView = contentView;
    return this;
  }

  public FlipParams hintView(BaseHintView hint) {
    this.hint = hint;
    return this;
  }

  public RefreshListener getRefresh() {
    return refresh;
  }

  public boolean isNeedBounce() {
    return isNeedBounce;
  }

  public boolean isNeedFooter() {
    return isNeedFooter;
  }

  int getFenceHeight() {
    return fenceHeight;
  }

  int getFenceBackgroundColor() {
    return fenceBackgroundColor;
  }

  public int getFooterBackgroundColor() {
    return footerBackgroundColor;
  }

  public BaseFence getFence() {
    return fence;
  }

  public int getContentView() {
    return contentView;
  }

  public BaseHintView getHint() {
    return hint;
  }

  public AdapterView.OnItemClickListener getOnitem() {
    return onitem;
  }

  public TidyListAdapter getAdapter() {
    return adapter;
  }

}
