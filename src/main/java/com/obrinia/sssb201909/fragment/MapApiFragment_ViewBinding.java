/*
 * Binds MapApiFragment's map view and sends topanel clicks to onclick(), which resets the map
 * rotation. unbind() nulls mMapView, which the fragment's lifecycle overrides check for, and
 * detaches the click listener. A second unbind() throws.
 */
package com.obrinia.sssb201909.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.obrinia.sssb201909.R;

public class MapApiFragment_ViewBinding implements Unbinder {
  private MapApiFragment target;

  /**
   * Kept only so unbind() can detach the listener, since the fragment has no field for this view.
   */
  private View topanelView;

  public MapApiFragment_ViewBinding(final MapApiFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.topanel, "method 'onclick'");
    topanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    MapApiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the lifecycle null checks in MapApiFragment stop forwarding calls to the map
    // view.
    target.mMapView = null;

    topanelView.setOnClickListener(null);
    topanelView = null;
  }
}
