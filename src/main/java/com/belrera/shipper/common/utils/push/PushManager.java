/*
 * Lazily created singleton around the JPush SDK: init turns on JPush debug logging on every call
 * and starts the SDK with the given context, and setAlias registers a phone number as this
 * device's alias.
 */
package com.belrera.shipper.common.utils.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

// 推送管理类
public class PushManager {

    private PushManager() {
    }

    //外部调用时保证单例
    public static PushManager getInstance() {
        return Holder.instance;
    }


    private static class Holder { //Holder类加载时才会初始化instance实例并只会进行一次
        private final static PushManager instance = new PushManager();
    }

    public void init(Context context) {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
    }

    /**
     * 设置推送别名
     */
    public void setAlias(Context context, String phoneNum) {
        // Every call passes sequence 0, so alias results reported back cannot be told apart by
        // sequence.
        JPushInterface.setAlias(context, 0, phoneNum);
    }
}
