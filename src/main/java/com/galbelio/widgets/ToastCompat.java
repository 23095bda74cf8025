/*
 * Thin wrappers over Toast.makeText, with a short-duration default and variants that show the
 * toast at once.
 */
package com.galbelio.widgets;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 封装
 */
public class ToastCompat {

    /**
     * Returns the toast unshown, so the caller can adjust it before calling show().
     */
    public static Toast makeText(Context context, String text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * Builds and shows in one call; use a makeText variant when the toast object is needed later.
     */
    public static void showToast(Context context, String text) {
        makeText(context, text).show();
    }

    public static void showToast(Context context, String text, int duration) {
        makeText(context, text, duration).show();
    }
}
