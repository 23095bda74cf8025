// Stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be reached here):
// an address to geocode. The city argument is ignored: the place table is nationwide.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
