// Stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be reached here):
// the checked exception of the search calls, with the error code the listeners also receive.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The code a successful search reports to its listener. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** This stand-in's code for an address its place table doesn't know, or a query it can't use. */
    public static final int CODE_UNKNOWN_PLACE = 1901;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
