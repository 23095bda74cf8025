// Stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be reached here):
// geocodes from the small PlaceTable instead of asking AMap. An address the table doesn't know
// fails like the SDK's calls fail: the synchronous call throws AMapException, the asynchronous one
// gives its listener an empty result with the exception's error code. Asynchronous answers arrive
// on the main thread; reverse geocoding answers with the nearest district in the table.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) throws AMapException {
        String name = query == null ? null : query.locationName;
        PlaceTable.Place place = PlaceTable.find(name);
        if (place == null) {
            throw new AMapException("unknown place: " + name, AMapException.CODE_UNKNOWN_PLACE);
        }
        List<GeocodeAddress> list = new ArrayList<>();
        list.add(new GeocodeAddress(place.point, place.adcode));
        return list;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> list;
        int code;
        try {
            // The lookup runs at once on the caller's thread and only the callback is posted,
            // whereas the SDK searches on a worker thread.
            list = getFromLocationName(query);
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            list = Collections.emptyList();
            code = e.getErrorCode();
        }
        final GeocodeResult result = new GeocodeResult(list);
        final int rCode = code;
        final OnGeocodeSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onGeocodeSearched(result, rCode));
        }
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result;
        final int rCode;
        if (query == null || query.point == null) {
            result = new RegeocodeResult(null);
            rCode = AMapException.CODE_UNKNOWN_PLACE;
        } else {
            result = new RegeocodeResult(new RegeocodeAddress(PlaceTable.nearestDistrict(query.point).fullName()));
            rCode = AMapException.CODE_AMAP_SUCCESS;
        }
        final OnGeocodeSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onRegeocodeSearched(result, rCode));
        }
    }
}
