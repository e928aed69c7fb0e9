// Stand-in for AMap search's RegeocodeResult (com.amap.api:search): the stand-in never reverse-geocodes.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
