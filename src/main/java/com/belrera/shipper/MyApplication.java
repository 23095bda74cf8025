/*
 * Keeps a static reference to the running Application and, only in the main process and only once
 * the user has agreed to the privacy terms, starts the framework platform, push, speech synthesis
 * with the periodic announcer, dictionary loading and, when a login token is stored, the
 * background service.
 */
package com.belrera.shipper;

import android.content.Context;
import android.text.TextUtils;

import com.galbelio.FrameWorkApplication;
import com.iflytek.cloud.SpeechUtility;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.manager.DictManager;
import com.belrera.shipper.common.utils.NtoccUtils;
import com.belrera.shipper.common.utils.SPUtil;
import com.belrera.shipper.common.utils.push.PushManager;
import com.belrera.shipper.service.NtoccService;
import com.utils.SystemUtil;

public class MyApplication extends FrameWorkApplication {
    private static MyApplication sInstance;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MyApplication get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Other processes of the app skip platform setup entirely.
        if (SystemUtil.isMainProcess(this)) {
            initDefaultPlatform();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        setDebuggable(false);
    }

    @Override
    public void initDefaultPlatform() {
        // Without privacy consent nothing below runs, so push, speech, dictionaries and the
        // service all stay uninitialized.
        if (!SPUtil.isPrivacyAgreed()) {
            return;
        }
        super.initDefaultPlatform();
        PushManager.getInstance().init(this);
        // The speech utility is created before TTSManager so its synthesizer can be built on top
        // of it.
        SpeechUtility.createUtility(this, "appid=" + "YOUR_TTS_APP_ID");
        // Creating the singleton also starts its timer, which pulls and speaks messages every two
        // minutes.
        TTSManager.getInstance(this);
        NtoccUtils.doInit(this);
        DictManager.getInstance().loadAll();
        // The service starts only for a logged-in account, meaning one with a non-empty token.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
            NtoccService.start(this);
        }
    }
}
