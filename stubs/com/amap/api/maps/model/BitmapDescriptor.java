// Stand-in for AMap's BitmapDescriptor (com.amap.api:3dmap): a marker icon; nothing is drawn.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }
}
