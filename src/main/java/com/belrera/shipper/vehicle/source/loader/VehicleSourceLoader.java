/*
 * Sends vehicle-source requests through BaseLoader; each reply is parsed as VehicleSourceBean and
 * handed to the caller's listener.
 */
package com.belrera.shipper.vehicle.source.loader;

import com.galbelio.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;

import java.util.Map;

public class VehicleSourceLoader extends BaseLoader {
    public void getVehicleSourceList(Map<String, String> map, Listener<VehicleSourceBean> listener) {
        getValues(ConstantUrl.VEHICLE_SOURCE_LIST(), map, listener, VehicleSourceBean.class);
    }

    public void releaseVehicleSourceInfo(Map<String, Object> map, Listener<VehicleSourceBean> listener) {
        // Release parameters are posted as one JSON string built by Gson, while the list query
        // passes its string map to getValues unchanged.
        String jsonMap = new Gson().toJson(map);
        postValues(ConstantUrl.VEHICLE_SOURCE_RELEASE(),jsonMap ,listener, VehicleSourceBean.class);
    }
}
