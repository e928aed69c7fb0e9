// Stand-in for AMap search's GeocodeQuery (com.amap.api:search): an address and the city to look in.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    public GeocodeQuery(String locationName, String city) {
    }
}
