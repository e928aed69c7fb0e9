/*
 * Connects SearchActivity's grid and edit box fields to its layout by id and gives the search
 * button a debounced listener that passes the clicked view to onclick, whose switch checks the
 * view's id. unbind clears both fields and detaches the listener, and throws if the bindings have
 * already been cleared.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.kit.view.extra.core.FlipGridLayout;
import com.obrinia.sssb201909.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mFlipGridLayout = Utils.findRequiredViewAsType(source, R.id.flip, "field 'mFlipGridLayout'", FlipGridLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onclick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipGridLayout = null;
    target.mEditText = null;

    // Only the search button has a listener, so it is the only view to detach.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
