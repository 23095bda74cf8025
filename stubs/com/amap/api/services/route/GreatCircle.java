// Part of the stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be
// reached here), not an SDK class: "driving" distance is the great-circle distance, and its
// duration that distance at an average 60 km/h.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

final class GreatCircle {
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static final double SPEED_M_PER_S = 60 / 3.6;

    private GreatCircle() {
    }

    static double metres(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double seconds(double metres) {
        return metres / SPEED_M_PER_S;
    }
}
