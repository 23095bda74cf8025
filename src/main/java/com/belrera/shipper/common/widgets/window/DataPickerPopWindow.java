/*
 * Opens the date picker with hour and minute wheels shown and no listener, so the result is posted
 * as a TimeEvent.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;

/**
 * 日期加时间（时、分）选择器，选中后发出 TimeEvent（yyyy-MM-dd HH:mm:ss）
 */
public class DataPickerPopWindow extends DatePickerPopWindow {

    public static void init(Context context) {
        new DataPickerPopWindow(context).show();
    }

    private DataPickerPopWindow(Context context) {
        super(context, true, null);
    }
}
