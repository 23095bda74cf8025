// Stand-in for the national freight-tracking platform's location SDK (com.hdgq.locationlib, a vendor
// aar not served by Maven Central): nothing is reported anywhere; every call succeeds at once,
// giving its listener back the waybills it was given (an empty list for auth); the waybills sent are kept.
package com.hdgq.locationlib;

import android.app.Application;
import android.content.Context;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationOpenApi {
    /** The waybills the app sent, in order. */
    public static final List<ShippingNoteInfo> SENT = new CopyOnWriteArrayList<>();

    private LocationOpenApi() {
    }

    public static void init(Application application) {
    }

    public static void auth(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                            String environment, OnResultListener listener) {
        if (listener != null) {
            listener.onSuccess(new ArrayList<>());
        }
    }

    public static void start(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] infos, OnResultListener listener) {
        if (listener != null) {
            listener.onSuccess(asList(infos));
        }
    }

    public static void stop(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] infos, OnResultListener listener) {
        if (listener != null) {
            listener.onSuccess(asList(infos));
        }
    }

    public static void send(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] infos, OnSendResultListener listener) {
        SENT.addAll(asList(infos));
        if (listener != null) {
            listener.onSuccess(asList(infos));
        }
    }

    private static List<ShippingNoteInfo> asList(ShippingNoteInfo[] infos) {
        return infos == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(infos));
    }
}
