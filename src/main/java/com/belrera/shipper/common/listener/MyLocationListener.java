/*
 * Callback that receives one AMap location result.
 */
package com.belrera.shipper.common.listener;

import com.amap.api.location.AMapLocation;

public interface MyLocationListener {
    void result(AMapLocation location);
}
