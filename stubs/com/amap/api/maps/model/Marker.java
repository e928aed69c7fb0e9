// Stand-in for AMap's Marker (com.amap.api:3dmap): a marker placed on the map; nothing is drawn.
package com.amap.api.maps.model;

public class Marker {
}
