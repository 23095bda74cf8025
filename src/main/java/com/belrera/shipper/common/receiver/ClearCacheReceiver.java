/*
 * Acts on a broadcast only when its data URI's authority equals one of two fixed values. One kills
 * the app's own process; the other turns on Logger debug output and marks the application
 * debuggable. Broadcasts with no data or any other authority are ignored.
 */
package com.belrera.shipper.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrera.shipper.MyApplication;
import com.utils.Logger;

public class ClearCacheReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Uri uri = intent.getData();
        if (uri != null) {
            String authority = uri.getAuthority();
            if ("296426322".equals(authority)) {
                android.os.Process.killProcess(android.os.Process.myPid());
            } else if ("426322".equals(authority)) {
                Logger.debugEnabled(true);
                MyApplication.getContext().setDebuggable(true);
            }
        }
    }
}
