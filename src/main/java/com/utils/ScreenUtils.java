/*
 * Converts dp to pixels and hides the navigation bar.
 */
package com.utils;

import android.content.Context;
import android.view.View;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5, giving
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 隐藏虚拟导航键，滑动边缘时临时显示
     */
    public static void setHideVirtualKey(View view) {
        // LAYOUT_STABLE keeps content insets fixed while the bar shows and hides.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
