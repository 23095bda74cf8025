// Stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be reached here):
// measures from each origin to the destination as the great-circle distance, whatever the type
// (straight line or driving). A query without origins or destination fails like the SDK: the
// synchronous call throws AMapException, the asynchronous one gives its listener an empty result
// with the error code. Asynchronous answers arrive on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int errorCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins;
        private LatLonPoint destination;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        /** Straight line or driving: both are the great-circle distance here. */
        public void setType(int type) {
        }
    }

    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) throws AMapException {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public DistanceResult calculateRouteDistance(DistanceQuery query) throws AMapException {
        if (query == null || query.origins == null || query.origins.isEmpty() || query.destination == null
                || query.origins.contains(null)) {
            throw new AMapException("distance query needs origins and a destination",
                    AMapException.CODE_UNKNOWN_PLACE);
        }
        List<DistanceItem> items = new ArrayList<>();
        for (LatLonPoint origin : query.origins) {
            double metres = GreatCircle.metres(origin, query.destination);
            items.add(new DistanceItem((float) metres, (float) GreatCircle.seconds(metres)));
        }
        return new DistanceResult(items);
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        DistanceResult result;
        int code;
        try {
            result = calculateRouteDistance(query);
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            result = new DistanceResult(new ArrayList<>());
            code = e.getErrorCode();
        }
        final DistanceResult r = result;
        final int rCode = code;
        final OnDistanceSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onDistanceSearched(r, rCode));
        }
    }
}
