/*
 * Binds LoseWarningFragment's own views on top of the inherited bindings. The super constructor
 * binds the parent's views first, and then this adds the city text, the GIF image, the overlay
 * frame and a topanel click that forwards to onclick(View). unbind() clears this level first and
 * then calls super.unbind().
 */
package com.obrinia.sssb201909.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class LoseWarningFragment_ViewBinding extends ViewPagerFragment_ViewBinding {
  /**
   * Kept apart from the parent binding's own reference. Nulling it first makes a second unbind()
   * throw before the parent's cleanup runs again.
   */
  private LoseWarningFragment target;

  private View topanelView;

  public LoseWarningFragment_ViewBinding(final LoseWarningFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mCityTv'", TextView.class);
    target.mGifIv = Utils.findRequiredViewAsType(source, R.id.gif, "field 'mGifIv'", ImageView.class);
    target.mGifFrameLayout = Utils.findRequiredView(source, R.id.fl_gif, "field 'mGifFrameLayout'");
    View view;
    // topanel forwards the clicked view to LoseWarningFragment.onclick(View), which requests the
    // warning list again.
    view = Utils.findRequiredView(source, R.id.topanel, "method 'onclick'");
    topanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoseWarningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityTv = null;
    target.mGifIv = null;
    target.mGifFrameLayout = null;

    topanelView.setOnClickListener(null);
    topanelView = null;

    // The parent's fields are cleared last, after this level's fields and listener.
    super.unbind();
  }
}
