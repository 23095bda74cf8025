// Stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be reached here):
// what an asynchronous geocode gives its listener (an empty list when it failed).
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
