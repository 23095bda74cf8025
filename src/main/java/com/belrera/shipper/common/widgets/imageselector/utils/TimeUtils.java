package com.belrera.shipper.common.widgets.imageselector.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String TAG = "TimeUtils";
    private static final String PATTERN = "yyyy-MM-dd";

    public static String timeFormat(long time, String pattern) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads. The default time zone decides which calendar day a timestamp falls on.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(time));
    }

    public static String formatPhotoDate(long time) {
        return timeFormat(time, PATTERN);
    }

    public static String formatPhotoDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            return formatPhotoDate(file.lastModified());
        }
        // A missing file returns this fixed epoch date string rather than formatting a time in the
        // local zone.
        return "1970-01-01";
    }
}
