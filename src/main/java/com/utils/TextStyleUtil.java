/*
 * Toggles synthetic bold on a TextView's paint.
 */
package com.utils;

import android.widget.TextView;

public class TextStyleUtil {

    /**
     * 中文字体加粗
     */
    public static void setFakeBold(TextView textView, boolean bold) {
        textView.getPaint().setFakeBoldText(bold);
        // Changing the paint alone does not redraw, so the view is invalidated.
        textView.invalidate();
    }
}
