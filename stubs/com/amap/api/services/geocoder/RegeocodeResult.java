// Stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be reached here):
// what an asynchronous reverse geocode gives its listener.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
