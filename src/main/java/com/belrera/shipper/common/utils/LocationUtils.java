/*
 * Converts between the map's LatLng and the search package's LatLonPoint by copying latitude and
 * longitude, and picks an area suffix for province-level names.
 */
package com.belrera.shipper.common.utils;

import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class LocationUtils {

    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude,latLng.longitude);
    }

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude());
    }

    /**
     * Only exact matches count: 上海 gives " 全市" and 香港 gives " 全区", while 北京市 or any other name
     * gives an empty string, as does null or empty input.
     */
    public static String isMunicipalities(String province) {
        if (TextUtils.isEmpty(province))
            return "";
        String[] strs1 = {"北京","上海","天津","重庆"}, strs2 = {"香港","澳门"};
        for (int i = 0; i < strs1.length; i++) {
            if (strs1[i].equals(province))
                return " 全市";
        }
        for (int i = 0; i < strs2.length; i++) {
            if (strs2[i].equals(province))
                return " 全区";
        }
        return "";
    }
}
