/*
 * Stores an adapter, selector, refresh listener and column count for a LinerGridView and writes
 * them onto it in setInto. Instances come from create, and each setter returns the same object.
 */
package com.obrinia.kit.view.extra.core;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.kit.view.extra.grid.LinerGridView;
import com.obrinia.kit.view.extra.part.RefreshListener;

public class GridListParams {

  private TidyListAdapter adapter;
  private Drawable selector = null;
  private RefreshListener refreshListner = null;
  /**
   * 0 leaves the grid's own column count untouched.
   */
  private int numColumns = 0;

  public static GridListParams create() {
    return new GridListParams();
  }

  public GridListParams adapter(TidyListAdapter adapter) {
    this.adapter = adapter;
    return this;
  }

  public GridListParams numColumns(int numColumns) {
    this.numColumns = numColumns;
    return this;
  }

  public GridListParams selector(Drawable selector) {
    this.selector = selector;
    return this;
  }

  public GridListParams refreshListner(RefreshListener refreshListner) {
    this.refreshListner = refreshListner;
    return this;
  }

  public void setInto(LinerGridView view) {
    if (adapter != null) view.setAdapter(adapter);
    // setInto always sets a selector; with none given, it is transparent.
    view.setSelector(selector == null ? new ColorDrawable(Color.TRANSPARENT) : selector);
    if (refreshListner != null) view.setOnRefreshListener(refreshListner);
    // Only positive counts are applied: numColumns(3) sets three columns, while 0 or -1 is
    // skipped.
    if (numColumns > 0) view.setNumColumns(numColumns);
  }

}
