// Stand-in for AMap's CameraUpdate (com.amap.api:3dmap): a camera move to a given position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
