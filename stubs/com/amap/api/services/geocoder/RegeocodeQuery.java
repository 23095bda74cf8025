// Stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be reached here):
// a point to turn into an address (radius and coordinate type are ignored).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
