/*
 * Holds a latitude/longitude bounding box; MapHelper fills it and reads the package-private fields
 * directly.
 */
package com.obrinia.sssb201909.helper;

public class PositionModel {
    double MinLat;//最小纬度
    double MaxLat;
    double MinLng;//最小经度
    double MaxLng;

    public PositionModel(double minlng, double maxlng, double minlat, double maxlat) {
        this.MinLat = minlat;
        this.MaxLat = maxlat;
        this.MinLng = minlng;
        this.MaxLng = maxlng;
    }
}
