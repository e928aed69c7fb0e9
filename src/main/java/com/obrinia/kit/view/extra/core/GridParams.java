/*
 * Mutable settings bag for a grid screen. It is built with new GridParams() and chained setters
 * that each store one value and return this, and other code reads the values back through getters.
 * It matches FlipParams for the shared settings but adds a column count and a refresh footer view,
 * and it has no head view, long-click listener or footer background color. Setters store their
 * arguments unchecked. Package-private getters limit the selector color, scroll listeners, fence
 * height and background, scroll bar flag and loading-view flag to this package.
 */
package com.obrinia.kit.view.extra.core;

import android.widget.AbsListView;
import android.widget.AdapterView;

import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.kit.view.extra.fence.BaseFence;
import com.obrinia.kit.view.extra.footer.RefreshFooterInset;
import com.obrinia.kit.view.extra.grid.BounceGridView;
import com.obrinia.kit.view.extra.part.BaseHintView;
import com.obrinia.kit.view.extra.part.RefreshListener;

@SuppressWarnings("unused")
public class GridParams {

  private boolean isNeedBounce = false;
  /**
   * Unlike the bounce flag, footer refresh starts enabled, and setNeedFooterRefresh(false) turns
   * it off.
   */
  private boolean isNeedFooterRefresh = true;
  /**
   * The fence height defaults to 50 and is replaced unchecked by fenceHeight.
   */
  private int fenceHeight = 50;
  private boolean showPrimaryLoadingView = false;
  /**
   * No initializer, so the selector color, fence background color and contentView all start at 0.
   */
  private int selectorColor;
  private int fenceBackgroundColor;
  private BaseFence fence;
  private int contentView;
  /**
   * Null until footerView is called; getRefreshFooterInset returns it exactly as set.
   */
  private RefreshFooterInset refreshFooterInset;
  private RefreshListener refresh;
  private TidyListAdapter adapter;
  private AdapterView.OnItemClickListener onitem;
  private BaseHintView hint;
  private boolean verticalScrollBarEnabled = true;
  /**
   * Uses the grid's OverScrollListner type, not the list one that FlipParams uses.
   */
  private BounceGridView.OverScrollListner overScrollListner;
  private AbsListView.OnScrollListener onscrollListner;
  /**
   * Two columns unless numColumns replaces the value; there is no range check, so 0 or a negative
   * value is stored as given.
   */
  private int numColumns = 2;

  public boolean isNeedFooterRefresh() {
    return isNeedFooterRefresh;
  }

  /** 启用刷新 */
  public GridParams setNeedFooterRefresh(boolean isNeedFooterRefresh) {
    this.isNeedFooterRefresh = isNeedFooterRefresh;
    return this;
  }

  public RefreshFooterInset getRefreshFooterInset() {
    return refreshFooterInset;
  }

  public GridParams footerView(RefreshFooterInset refreshFooterInset) {
    this.refreshFooterInset = refreshFooterInset;
    return this;
  }

  /**
   * Getter for the showPrimaryLoadingView flag, which starts false.
   */
  boolean isShowLoadingView() {
    return showPrimaryLoadingView;
  }

  public GridParams showPrimaryLoadingView(boolean showPrimaryLoadingView) {
    this.showPrimaryLoadingView = showPrimaryLoadingView;
    return this;
  }

  AbsListView.OnScrollListener getOnscrollListner() {
    return onscrollListner;
  }

  public GridParams onscrollListner(AbsListView.OnScrollListener onscrollListner) {
    this.onscrollListner = onscrollListner;
    return this;
  }

  BounceGridView.OverScrollListner getOverScrollListner() {
    return overScrollListner;
  }

  public GridParams overScrollListner(BounceGridView.OverScrollListner overScrollListner) {
    this.overScrollListner = overScrollListner;
    return this;
  }

  int getSelectorColor() {
    return selectorColor;
  }

  public GridParams selectorColor(int selectorColor) {
    this.selectorColor = selectorColor;
    return this;
  }

  boolean isVerticalScrollBarEnabled() {
    return verticalScrollBarEnabled;
  }

  public GridParams verticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
    this.verticalScrollBarEnabled = verticalScrollBarEnabled;
    return this;
  }

  public GridParams adapter(TidyListAdapter adapter) {
    this.adapter = adapter;
    return this;
  }

  public GridParams onitem(AdapterView.OnItemClickListener onitem) {
    this.onitem = onitem;
    return this;
  }

  public GridParams onRefresh(RefreshListener refresh) {
    this.refresh = refresh;
    return this;
  }

  public GridParams needBounce(boolean isNeedBounce) {
    this.isNeedBounce = isNeedBounce;
    return this;
  }

  public GridParams fenceHeight(int fenceHeight) {
    this.fenceHeight = fenceHeight;
    return this;
  }

  public GridParams fenceBackgroundColor(int fenceBackgroundColor) {
    this.fenceBackgroundColor = fenceBackgroundColor;
    return this;
  }

  public GridParams fence(BaseFence fence) {
    this.fence = fence;
    return this;
  }

  public GridParams contentView(int contentView) {
    this.contentView = contentView;
    return this;
  }

  public GridParams hintView(BaseHintView hint) {
    this.hint = hint;
    return this;
  }

  public RefreshListener getRefresh() {
    return refresh;
  }

  public boolean isNeedBounce() {
    return isNeedBounce;
  }

  int getFenceHeight() {
    return fenceHeight;
  }

  int getFenceBackgroundColor() {
    return fenceBackgroundColor;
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

  public GridParams numColumns(int numColumns) {
    this.numColumns = numColumns;
    return this;
  }

  public int getNumColumns() {
    return numColumns;
  }

}
