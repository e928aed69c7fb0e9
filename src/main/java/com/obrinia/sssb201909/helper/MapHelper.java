/*
 * Map utilities on the AMap SDK. It scatters marker icons at random points inside a box around a
 * coordinate, and it runs an asynchronous geocode lookup whose result is only logged. addMarkers
 * first derives the box with findNeighPosition, then each marker draws its own random point from
 * that box through createLatLng.
 */
package com.obrinia.sssb201909.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.test.LL;

import java.util.Random;

public class MapHelper {


    /**
     * x is longitude, y is latitude and radius is in kilometres; the box is computed once, and
     * count markers are added, none when count is zero or less.
     */
    public static void addMarkers(AMap aMap, Context appContext, double x, double y, float radius, int count) {
        PositionModel positionModel = findNeighPosition(x, y, radius);
        for (int i = 0; i < count; i++) {
            addMarker(aMap, appContext, createLatLng(positionModel), "", "");
        }
    }

    private static void addMarker(AMap aMap, Context appContext, LatLng latLng, String title, String snippet) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.title(title).snippet(snippet);
        options.draggable(false);
        // fromView renders a new ImageView into the icon bitmap for each marker.
        options.icon(BitmapDescriptorFactory.fromView(getMarkerView(appContext)));
        options.setFlat(true);
        aMap.addMarker(options);
    }

    private static View getMarkerView(Context appContext) {
        ImageView imageView = new ImageView(appContext);
        imageView.setImageResource(R.mipmap.ic_marker);
        return imageView;
    }

    //在给定的经纬度范围内随机产生一个点
    private static LatLng createLatLng(PositionModel p) {
        float xfloat = createFloat();
        float yfloat = createFloat();

        // nextFloat lies in [0, 1), so each point falls inside the box; LatLng takes latitude
        // first, hence (y, x).
        double x = (p.MaxLng - p.MinLng) * xfloat + p.MinLng;
        double y = (p.MaxLat - p.MinLat) * yfloat + p.MinLat;

        return new LatLng(y, x);
    }

    private static float createFloat() {
        Random random = new Random();
        return random.nextFloat();
    }

    /**
     * 计算点(x，y)周围range千米范围的最小、最大经纬度
     *
     * @param x     经度
     * @param y     纬度
     * @param range 千米范围
     */
    private static PositionModel findNeighPosition(double x, double y, double range) {
        // The longitude span widens as latitude grows because the angle is divided by
        // cos(latitude), so it grows sharply near the poles.
        double dlng = 2 * Math.asin(Math.sin(range / 12756.274) / Math.cos(y * Math.PI / 180));
        dlng = dlng * 180 / Math.PI;// 度
        // The latitude span is linear in range: range 1 gives 1 / 6378.137 radians, about 0.00898
        // degrees each way.
        double dlat = range / 6378.137;
        dlat = dlat * 180 / Math.PI;
        double minlat = y - dlat;
        double maxlat = y + dlat;
        double minlng = x - dlng;
        double maxlng = x + dlng;
        // Longitude bounds go first, then latitude bounds, to match the constructor's parameters.
        return new PositionModel(minlng, maxlng, minlat, maxlat);
    }

    /**
     * 地理编码查询
     */
    public static void getLatlon(Context appContext, String name) {
        // name must not be null, since the query below calls trim on it.
        GeocodeSearch geocodeSearch = new GeocodeSearch(appContext);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Only rCode 1000 with a non-empty address list is handled; other results are
                // ignored silently.
                if (rCode == 1000) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        // Only the first match is used, and its adcode, longitude and latitude are
                        // logged, not returned to the caller.
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();//纬度
                        double longitude = address.getLatLonPoint().getLongitude();//经度
                        String city = address.getAdcode();//城市编码
                        LL.V("地理编码:" + city);
                        LL.V("经度latitude:" + longitude);
                        LL.V("纬度latitude:" + latitude);
                    }
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }
        });

// name表示详细地址，"29"表示查询城市
        GeocodeQuery query = new GeocodeQuery(name.trim(), "29");
// 异步查询
        geocodeSearch.getFromLocationNameAsyn(query);
    }

}
