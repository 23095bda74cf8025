// Stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be reached here):
// a "driving route" is the chain start -> waypoints -> end, one step per leg, each leg a straight
// line (a point about every 2 km) whose length is its great-circle distance; distance and duration
// are summed over the legs. Mode, avoided areas and roads, and the plate province are ignored. A
// query without start or end gives the listener an empty result and an error code. Answers arrive
// on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public void setPlateProvince(String plateProvince) {
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedByPoints;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }
    }

    private static final double POINT_SPACING_M = 2000;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result;
        final int rCode;
        if (query == null || query.fromAndTo == null || query.fromAndTo.from == null || query.fromAndTo.to == null) {
            result = new DriveRouteResult(new ArrayList<>());
            rCode = AMapException.CODE_UNKNOWN_PLACE;
        } else {
            result = new DriveRouteResult(new ArrayList<>());
            result.getPaths().add(drive(query));
            rCode = AMapException.CODE_AMAP_SUCCESS;
        }
        final OnRouteSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onDriveRouteSearched(result, rCode));
        }
    }

    private static DrivePath drive(DriveRouteQuery query) {
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(query.fromAndTo.from);
        if (query.passedByPoints != null) {
            stops.addAll(query.passedByPoints);
        }
        stops.add(query.fromAndTo.to);

        List<DriveStep> steps = new ArrayList<>();
        double total = 0;
        LatLonPoint previous = null;
        for (LatLonPoint stop : stops) {
            if (stop == null) {
                continue;
            }
            if (previous != null && (previous.getLatitude() != stop.getLatitude()
                    || previous.getLongitude() != stop.getLongitude())) {
                double metres = GreatCircle.metres(previous, stop);
                total += metres;
                steps.add(new DriveStep(line(previous, stop, metres)));
            }
            previous = stop;
        }
        return new DrivePath(steps, (float) total, Math.round(GreatCircle.seconds(total)));
    }

    /** Points from a to b, both included, about every POINT_SPACING_M (interpolated on the lat/lon grid). */
    private static List<LatLonPoint> line(LatLonPoint a, LatLonPoint b, double metres) {
        int segments = (int) Math.max(1, Math.min(500, Math.ceil(metres / POINT_SPACING_M)));
        List<LatLonPoint> points = new ArrayList<>();
        for (int i = 0; i <= segments; i++) {
            double t = (double) i / segments;
            points.add(new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                    a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t));
        }
        return points;
    }
}
