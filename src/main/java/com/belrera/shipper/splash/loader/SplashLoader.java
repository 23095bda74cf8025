/*
 * Fetches JSON from the province address through the shared BaseLoader request helper and hands
 * the result to the caller's listener.
 */
package com.belrera.shipper.splash.loader;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.common.constans.ConstantUrl;

import org.json.JSONObject;

public class SplashLoader extends BaseLoader {

    /**
     * The request goes to ConstantUrl.PROVINCE_URL() with no parameters, and the response is
     * parsed as a JSONObject.
     */
    public void mobileAvailable(String keyword, Listener<JSONObject> listener) {
        getValues(ConstantUrl.PROVINCE_URL(), null, listener, JSONObject.class);
    }
}
