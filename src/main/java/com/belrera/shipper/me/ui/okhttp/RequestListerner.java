/*
 * Base listener for HTTP request lifecycle events, each keyed by a string. Every method is empty,
 * so a subclass overrides only the events it cares about.
 */
package com.belrera.shipper.me.ui.okhttp;

import okhttp3.Response;

public class RequestListerner {
    public void onHttpRequestBegin(String key) {  }
    public void onHttpRequestSuccess(String key, Response data) {  }
    public void onHttpRequestComplete(String key,Response data){}
    public void onHttpRequestFailed(String key,Response data){}
    public void onHttpRequestCancel(String key,  Response data) { }
}
