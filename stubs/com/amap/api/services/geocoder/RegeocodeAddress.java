// Stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be reached here):
// a reverse-geocoding answer.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
