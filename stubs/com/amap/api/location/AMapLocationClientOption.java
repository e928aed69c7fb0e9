// Stand-in for AMap location's AMapLocationClientOption (com.amap.api:location): the stand-in client answers once
// whatever the options say.
package com.amap.api.location;

public class AMapLocationClientOption {
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }
}
