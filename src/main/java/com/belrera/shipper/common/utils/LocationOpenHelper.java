/*
 * Thin wrappers send the location SDK's init and auth calls through execute, so any Throwable the
 * SDK raises synchronously is dropped instead of reaching the caller.
 */
package com.belrera.shipper.common.utils;

import android.app.Application;
import android.content.Context;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.listener.OnResultListener;

public class LocationOpenHelper {

    public static void init(Application application) {
        execute(() -> LocationOpenApi.init(application));
    }


    public static void auth(Context context, String appPackage, String masterKey, String appid, String env, OnResultListener listener) {
        execute(() -> LocationOpenApi.auth(context, appPackage, masterKey, appid, env, listener));
    }

    // 忽略SDK抛出的所有异常
    public static void execute(Runnable runnable) {
        try {
            // If this throws, the listener given to auth may never be called, and nothing reports
            // the failure.
            runnable.run();
        } catch (Throwable e) {

        }
    }

}
