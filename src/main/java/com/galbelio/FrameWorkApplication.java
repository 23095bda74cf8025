/*
 * Application that exposes itself through a static accessor and holds a debug flag that is set
 * from outside.
 */
package com.galbelio;

import android.app.Application;
import android.content.Context;

/**
 * 框架的Application：保存应用实例和调试开关
 */
public class FrameWorkApplication extends Application {
    private static FrameWorkApplication sContext;
    private boolean mDebuggable;

    public static FrameWorkApplication getContext() {
        return sContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set in attachBaseContext, which runs before onCreate, so getContext returns null only
        // before the application is attached.
        sContext = this;
    }

    public boolean isDebuggable() {
        return mDebuggable;
    }

    public void setDebuggable(boolean debuggable) {
        mDebuggable = debuggable;
    }

    /**
     * 初始化各平台，子类在用户同意隐私政策后调用
     */
    public void initDefaultPlatform() {
    }
}
