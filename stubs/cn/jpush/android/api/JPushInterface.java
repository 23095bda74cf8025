// Stand-in for the JPush Android client SDK (not served by Maven Central): no push connection;
// setDebugMode, init and setAlias only keep what they were given, readable through the getters.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean sDebugMode;
    private static Context sInitContext;
    private static String sAlias;
    private static int sAliasSequence;

    private JPushInterface() {
    }

    public static synchronized void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static synchronized void init(Context context) {
        sInitContext = context;
    }

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        sAliasSequence = sequence;
        sAlias = alias;
    }

    public static synchronized boolean isDebugMode() {
        return sDebugMode;
    }

    /** The context init was called with, or null before init. */
    public static synchronized Context getInitContext() {
        return sInitContext;
    }

    /** The last alias set, or null. */
    public static synchronized String getAlias() {
        return sAlias;
    }

    public static synchronized int getAliasSequence() {
        return sAliasSequence;
    }
}
