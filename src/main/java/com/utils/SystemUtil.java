/*
 * Tells whether the calling process is the app's default process.
 */
package com.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class SystemUtil {

    /**
     * 当前进程名等于包名时为主进程
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = Process.myPid();
        // Finds this process by pid; a process started with a custom process name does not equal
        // the package name. If the pid is not listed the result is false.
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
