/*
 * Forwards messages to android.util.Log behind one process-wide switch, with a default tag for
 * callers that omit one.
 */
package com.utils;

import android.util.Log;

/**
 * 日志输出，可在运行时开关
 */
public class Logger {

    private static final String TAG = "Logger";

    /**
     * volatile so a switch made on one thread is seen by logging calls on others; starts enabled.
     */
    private static volatile boolean sEnabled = true;

    public static void debugEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sEnabled) {
            // String.valueOf logs a null message as the text null instead of passing null to Log.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(Throwable t) {
        if (sEnabled) {
            // Passing the throwable makes Log print its stack trace.
            Log.e(TAG, String.valueOf(t), t);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
