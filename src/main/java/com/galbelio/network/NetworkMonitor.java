/*
 * Process-wide receiver that is registered for connectivity broadcasts when getInstance first
 * creates it. On each broadcast it tells every observer whether the active network is connected
 * and what type it is. Observers are kept in a copy-on-write list, so adding or removing one
 * during a broadcast does not disturb the loop in progress.
 */
package com.galbelio.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galbelio.FrameWorkApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听网络连接变化
 */
public class NetworkMonitor extends BroadcastReceiver {
    private static NetworkMonitor sInstance;
    private final List<NetStatusObserver> mObservers = new CopyOnWriteArrayList<>();

    public interface NetStatusObserver {
        void observer(boolean isConnected, int networkType);
    }

    public static synchronized NetworkMonitor getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkMonitor();
            // Registration happens once, on first creation, through the application context, which
            // must already be attached.
            FrameWorkApplication.getContext().registerReceiver(sInstance,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        return sInstance;
    }

    public void addNetStatusObserver(NetStatusObserver observer) {
        // An observer that equals one already present is skipped.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeNetStatusObserver(NetStatusObserver observer) {
        mObservers.remove(observer);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = getActiveNetworkInfo();
        for (NetStatusObserver observer : mObservers) {
            // With no active network, observers receive false and type -1.
            observer.observer(info != null && info.isConnected(), info == null ? -1 : info.getType());
        }
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) FrameWorkApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
