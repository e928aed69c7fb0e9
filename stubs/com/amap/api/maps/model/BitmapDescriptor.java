// Stand-in for AMap's BitmapDescriptor (com.amap.api:3dmap): a marker icon; nothing is drawn.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
