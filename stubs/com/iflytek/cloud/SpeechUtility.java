// Stand-in for the iFlytek MSC SDK (not served by Maven Central): SpeechUtility only keeps the
// parameters it was created with ("appid=..."); there is no engine behind it.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sUtility;

    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(context, params);
        return sUtility;
    }

    /** The last utility created, or null. */
    public static synchronized SpeechUtility getUtility() {
        return sUtility;
    }

    public Context getContext() {
        return context;
    }

    /** The parameter string given to createUtility. */
    public String getParams() {
        return params;
    }
}
