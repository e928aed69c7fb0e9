// Stand-in for AMap location's AMapLocationClient (com.amap.api:location): plain stand-in for the device's
// position. startLocation answers once, posted to the main looper, with the fix given by the system property
// "sssb.location" = "latitude,longitude,city,adCode[,address]" (e.g. "29.5591,106.5216,重庆市,500100");
// with that property unset there is no fix and the listener is not called.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final AMapLocation fix = fixFromSetting();
        if (fix == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        });
    }

    static AMapLocation fixFromSetting() {
        String setting = System.getProperty("sssb.location");
        if (setting == null || setting.trim().isEmpty()) {
            return null;
        }
        String[] parts = setting.split(",", 5);
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setCity(parts.length > 2 ? parts[2].trim() : "");
        location.setAdCode(parts.length > 3 ? parts[3].trim() : "");
        location.setAddress(parts.length > 4 ? parts[4].trim() : location.getCity());
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
