/*
 * Drives the shipping-note location SDK for start, stop and periodic send. Each public call first
 * geocodes the note's start and end text in a TaskEngine task and writes the coordinates and
 * adcodes back into the same note. It then continues on the main thread. Start and stop
 * authenticate again every time, while send reuses the isAuthed flag. An auth failure only shows a
 * toast, so the follow-up action never runs.
 */
package com.belrera.shipper.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.galbelio.widgets.ToastCompat;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.service.NtoccService;
import com.utils.Logger;
import com.utils.TaskEngine;

import java.util.List;

public class NtoccUtils {

    private static final boolean DEBUG = false;

    private static final String TAG = "NtoccSDK";
    private static final long TIME_MINUTE = 60 * 1000L;

    /**
     * Set true only by a successful auth and never reset in this class, so it lasts for the life
     * of the process; only sendWhenAuthed reads it.
     */
    public static boolean isAuthed = false;

    public static void doInit(Application application) {
        LocationOpenHelper.init(application);
    }

    /**
     * authCallback runs only from onSuccess, after isAuthed is set. The package name, key, app id
     * and environment passed here are fixed strings.
     */
    public static void doAuth(AuthCallback authCallback) {
        LocationOpenHelper.auth(MyApplication.getContext(), "com.belrera.driver", "YOUR_MASTER_KEY", "YOUR_APP_ID", getEnvironment(), new OnResultListener() {
            @Override
            public void onFailure(String code, String err) {
                String errorMsg = "auth error: " + code + " " + err;
                ToastCompat.makeText(MyApplication.getContext(), errorMsg).show();
            }

            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                isAuthed = true;
                authCallback.authSuccess();
            }
        });
    }

    private static void runOnUIThread(Runnable runnable) {
        // Builds a new main-looper Handler on each call; the runnable is posted and runs later,
        // not inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }


    /**
     * The geocoded note and afterInfo are the same object, so doCallStart sees the filled-in
     * coordinates.
     */
    public static void callStart(Activity activity, ShippingNoteInfo afterInfo) {
        processShippingNoteInfo(afterInfo, info -> authThenStart(activity, afterInfo, info));
    }

    private static void authThenStart(Activity activity, ShippingNoteInfo afterInfo, ShippingNoteInfo shippingNoteInfo) {
        doAuth(() -> doCallStart(activity, afterInfo));
    }

    /**
     * Both lookups run one after the other inside the task. If either returns null, that end's
     * latitude, longitude and adcode keep their prior values, and the consumer still runs.
     */
    private static void processShippingNoteInfo(ShippingNoteInfo afterInfo, Consumer<ShippingNoteInfo> consumer) {
        TaskEngine.getInstance().execute(() -> {
            GeocodeAddress geo1 = GeoQueryHelper.findLocation(afterInfo.getStartLocationText(),null);
            GeocodeAddress geo2 = GeoQueryHelper.findLocation(afterInfo.getEndLocationText(),null);

            if (geo1 != null) {
                afterInfo.setStartLatitude(geo1.getLatLonPoint().getLatitude());
                afterInfo.setStartLongitude(geo1.getLatLonPoint().getLongitude());
                afterInfo.setStartCountrySubdivisionCode(geo1.getAdcode());
            }
            if (geo2 != null) {
                afterInfo.setEndLatitude(geo2.getLatLonPoint().getLatitude());
                afterInfo.setEndLongitude(geo2.getLatLonPoint().getLongitude());
                afterInfo.setEndCountrySubdivisionCode(geo2.getAdcode());
            }

            // Switches back to the main thread so the SDK calls and toasts that follow run there.
            runOnUIThread(() -> consumer.accept(afterInfo));
        });
    }

    private static void doCallStart(Activity activity, ShippingNoteInfo info) {
        // The note is passed as a one-element array. Success is ignored, and a failure only shows
        // a toast.
        LocationOpenApi.start(activity, info.getVehicleNumber(), info.getDriverName(), null, new ShippingNoteInfo[]{info}, new OnResultListener() {
            @Override
            public void onFailure(String code, String err) {
                String errorMsg = "start error: " + code + " " + err;
                ToastCompat.makeText(MyApplication.getContext(), errorMsg).show();
            }

            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
            }
        });
    }

    public static void callStop(Activity activity, ShippingNoteInfo info) {
        // Authenticates again on every stop, even when isAuthed is already true.
        processShippingNoteInfo(info, processed -> authThenStop(activity, info, processed));
    }

    private static void authThenStop(Activity activity, ShippingNoteInfo info, ShippingNoteInfo shippingNoteInfo) {
        doAuth(() -> doCallStop(activity, info));
    }

    private static void doCallStop(Activity activity, ShippingNoteInfo info) {
        LocationOpenApi.stop(activity, info.getVehicleNumber(), info.getDriverName(), null, new ShippingNoteInfo[]{info}, new OnResultListener() {
            @Override
            public void onFailure(String code, String err) {
                String errorMsg = "stop error: " + code + " " + err;
                ToastCompat.makeText(MyApplication.getContext(), errorMsg).show();
            }

            // Only a successful stop starts NtoccService; a failed stop leaves the service alone.
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                // 启动NtoccService
                NtoccService.start(activity);
            }
        });
    }


    public static void callSend(ShippingNoteInfo info, ReSendCallback callback) {
        processShippingNoteInfo(info, processed -> sendWhenAuthed(callback, processed));
    }

    /**
     * The first send authenticates; later sends skip auth for the rest of the process because
     * isAuthed is never cleared.
     */
    private static void sendWhenAuthed(ReSendCallback callback, ShippingNoteInfo info) {
        if (isAuthed) {
            doCallSend(info, callback);
        } else {
            doAuth(() -> doCallSend(info, callback));
        }
    }

    private static void doCallSend(ShippingNoteInfo info, ReSendCallback reSendCallback) {
        LocationOpenApi.send(MyApplication.getContext(), info.getVehicleNumber(), info.getDriverName(), null, new ShippingNoteInfo[]{info}, new OnSendResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                // The interval comes from the first returned note only and goes straight to the
                // callback, which schedules the next send. A null or empty list falls back to 3 *
                // 60000 = 180000 ms.
                if (list != null && list.size() > 0) {
                    Logger.i(TAG, "send success " + list.get(0).getInterval());
                    // 拿到了下一次启动位置上送的时间间隔
                    reSendCallback.reSend(list.get(0).getInterval());
                } else {
                    // 如果没有拿到下次时间间隔，默认循环3分钟
                    Logger.i(TAG, "send success ");
                    reSendCallback.reSend(3 * TIME_MINUTE);
                }
            }

            @Override
            public void onFailure(String code, String err, List<ShippingNoteInfo> list) {
                // Only this code reschedules, after 5 * 60000 = 300000 ms. Any other failure calls
                // no callback, so the send loop stops.
                if ("100026".equals(code)) {
                    // 100026：超出位置上报时间范围，5分钟后再上报
                    reSendCallback.reSend(5 * TIME_MINUTE);
                }
            }
        });
    }

    /**
     * Called once per successful auth to continue the pending start, stop or send.
     */
    public interface AuthCallback{
        void authSuccess();
    }

    /**
     * Receives the delay before the next send, in milliseconds as built from TIME_MINUTE.
     */
    public interface ReSendCallback{
        void reSend(long interval);
    }

    /**
     * Always returns "release", which is passed as the env argument of auth.
     */
    private static String getEnvironment() {
        return "release";
    }
}
