/*
 * Colors the status bar on API 21 and later, and makes the view with layoutId inside root fit
 * system windows so its content sits below the bar.
 */
package com.belrera.shipper.common.widgets.imageselector.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Utils {

    /**
     * 状态栏染成标题栏的颜色，页面根布局让出状态栏的位置
     */
    public static void hideTitleBar(Activity activity, View root, int layoutId, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        // Runs on every API level, and throws a NullPointerException if root has no view with
        // layoutId.
        root.findViewById(layoutId).setFitsSystemWindows(true);
    }
}
