// Stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be reached here):
// the ride route result type, named by OnRouteSearchListener; this stand-in never produces one.
package com.amap.api.services.route;

public class RideRouteResult {
    private RideRouteResult() {
    }
}
