/*
 * Base class for fragments that show an AMap map. It forwards the fragment lifecycle calls to the
 * MapView. initView creates the map, centres the camera on the location cached by AppDao or on a
 * fixed default, passes that cached location to the subclass through setCacheLocationToUI, enables
 * the location dot and adds markers, and then calls initLocation. Subclasses must implement
 * setCacheLocationToUI and may override initLocation. Tapping topanel removes the camera's
 * rotation.
 */
package com.obrinia.sssb201909.fragment;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseFragment;
import com.obrinia.sssb201909.data.LocationEntity;
import com.obrinia.sssb201909.database.AppDao;
import com.obrinia.sssb201909.helper.MapHelper;
import com.obrinia.sssb201909.test.LL;

/**
 * 地图API
 */
public abstract class MapApiFragment extends BaseFragment implements AMapLocationListener {

  /**
   * Each lifecycle override checks this for null, because unbinding sets it to null.
   */
  @BindView(R.id.map)
  MapView mMapView;
  /**
   * Fetched from mMapView in initView() and null until then. resetMap() and
   * onLocationChanged() both check for that.
   */
  private AMap aMap;

  @OnClick(R.id.topanel)
  public void onclick() {
    resetMap();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mMapView != null) {
      mMapView.onDestroy();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mMapView != null) {
      mMapView.onResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mMapView != null) {
      mMapView.onPause();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mMapView != null) {
      mMapView.onSaveInstanceState(outState);
    }
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The MapView must receive onCreate with the saved state before getMap() and any camera calls.
    mMapView.onCreate(savedInstanceState);
    // Taken from each new view, so a recreated view's map is the one set up below.
    aMap = mMapView.getMap();
    // The map must be set up before initLocation, so subclasses overriding initLocation can use
    // aMap.
    initMap();
    initLocation();
  }

  /**
   * 覆寫此函數处理定位信息
   */
  protected void initLocation() {

  }

  /**
   * Shared with the location-change listener. It is true only until the first location callback
   * swaps the style. Only the field initializer sets it, so it does not reset when the view is
   * recreated.
   */
  private boolean isFirstLocation = true;

  /**
   * The cached location is passed to setCacheLocationToUI before any camera move, even when it is
   * null. The markers are placed at latLng, which is the cached point or the fallback, with
   * longitude passed before latitude, the reverse of the LatLng constructor order.
   */
  private void initMap() {
    //缓存定位信息
    LocationEntity locationInfo = AppDao.getLocationFromDB();
    /**
     * 将缓存的定位信息设置在ui上
     */
    setCacheLocationToUI(locationInfo);
    //地图中心坐标
    LatLng latLng;

    // A cached fix centres the camera on its latitude and longitude. CameraPosition's arguments
    // are target, zoom 15, tilt 0 and bearing 0.
    if (locationInfo != null) {
      LL.V("getLongitude=" + locationInfo.getLongitude());
      LL.V("getLatitude=" + locationInfo.getLatitude());
      latLng = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
      LL.V("getLongitude=" + latLng.longitude);
      LL.V("getLatitude=" + latLng.latitude);
      CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0);
      aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
    else {
      //默认坐标
      latLng = new LatLng(29.559154540737477, 106.5216611118115);
      // This fallback centre is used only when nothing is cached, and the markers below are placed
      // around it too.
      CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0);
      aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
    //设置小蓝点自定义样式
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    //设置只执行一次定位并移动地图
    myLocationStyle.myLocationType(1);
    //设置小蓝点精度圈边框颜色为透明
    myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
    //设置小蓝点精度圈填充颜色为透明
    myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
    // The style starts as type 1 with transparent accuracy-circle stroke and fill, so only the dot
    // itself is drawn.
    aMap.setMyLocationStyle(myLocationStyle);
    //设置定位小蓝点是否可见，默认为false
    aMap.setMyLocationEnabled(true);
    //设置定位成功回调
    aMap.setOnMyLocationChangeListener(location -> {
      //首次定位后切换定位样式
      if (isFirstLocation) {
        // On the first fix the current style is reused, given a 5000 ms interval and switched to
        // type 5. Its transparent colours carry over.
        MyLocationStyle newStyle = aMap.getMyLocationStyle();
        //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        newStyle.interval(5000);
        //切换定位模式
        newStyle.myLocationType(5);
        //设置小蓝点的样式,这个样式会覆盖上面
        aMap.setMyLocationStyle(newStyle);
        // Cleared so that later location updates leave the style alone.
        isFirstLocation = false;
      }

    });
    //标注
    MapHelper.addMarkers(aMap, getActivity(), latLng.longitude, latLng.latitude, 7, 50);
  }

  /**
   * 设置到ui上,定位信息
   *
   * @param locationInfo 定位信息
   */
  abstract void setCacheLocationToUI(LocationEntity locationInfo);

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    // This only logs the address, and only once the map exists and the location is non-null.
    if (aMap != null) {
      if (aMapLocation != null) {
        LL.V(aMapLocation.getAddress() + " --- ");
      }
    }
  }

  /**
   * 重置地图
   * 清理旋转角度，保留缩放、倾斜
   */
  public void resetMap() {
    // aMap is null before initView, so a tap at that point does nothing.
    if (aMap == null) {
      return;
    }
    // The target, zoom and tilt are kept. Only the bearing is set to 0, which turns the map back
    // to north-up.
    CameraPosition oldPosition = aMap.getCameraPosition();
    CameraPosition newPosition
            = new CameraPosition(oldPosition.target, oldPosition.zoom, oldPosition.tilt, 0);
    // Animates rather than jumps, unlike the moveCamera calls in initMap.
    aMap.animateCamera((CameraUpdateFactory.newCameraPosition(newPosition)));
    LL.V("-----resetMap");
  }

}
