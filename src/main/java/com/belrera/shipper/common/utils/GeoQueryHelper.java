/*
 * Turns a free-text address into the first AMap geocode match, using the application context.
 * NtoccUtils calls it inside a TaskEngine task to fill in coordinates and adcodes for a shipping
 * note.
 */
package com.belrera.shipper.common.utils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.belrera.shipper.MyApplication;

import java.util.List;

/**
 * 地图地址查询Helper
 */
public class GeoQueryHelper {

    public static GeocodeAddress findLocation(String locationText, String countrySubdivisionCode) {
        try {
            GeocodeSearch search = new GeocodeSearch(MyApplication.getContext());
            GeocodeQuery query = new GeocodeQuery(locationText, countrySubdivisionCode);
            // The lookup is synchronous, so the list is ready on return and the calling thread
            // waits for it.
            List<GeocodeAddress> geocodeAddressList = search.getFromLocationName(query);
            if (geocodeAddressList != null && geocodeAddressList.size() > 0) {
                GeocodeAddress address = geocodeAddressList.get(0);
                return address;
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Null covers both an empty result and an AMapException, and callers then keep their
        // existing values.
        return null;
    }
}
