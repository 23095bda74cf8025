// Stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be reached here):
// the privacy-consent calls; nothing is sent anywhere, so they change nothing.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    private ServiceSettings() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
