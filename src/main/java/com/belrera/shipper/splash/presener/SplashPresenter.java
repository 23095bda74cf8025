/*
 * Runs the splash decision: building the presenter schedules one delayed task that sends the view
 * to home or login based on the stored account.
 */
package com.belrera.shipper.splash.presener;

import android.text.TextUtils;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.splash.contract.SplashContract;
import com.belrera.shipper.splash.loader.SplashLoader;
import com.utils.TaskEngine;

import java.util.TimerTask;

public class SplashPresenter implements SplashContract.Presenter {

    private final SplashLoader mLoader;
    private final SplashContract.View mView;

    public SplashPresenter(SplashContract.View view) {
        mView = view;
        mLoader = new SplashLoader();
        // Scheduling begins in the constructor, so creating the presenter is enough to trigger
        // navigation; no separate start call is needed.
        start();
    }

    @Override
    public void start() {
        // Logged-in users (token and mobile present) go home, others to login; no delay in debug builds
        TaskEngine.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(AccountManager.getInstance().getToken())
                        && !TextUtils.isEmpty(AccountManager.getInstance().getMobile())) {
                    mView.startHome();
                } else {
                    mView.login();
                }
            }
        }, MyApplication.getContext().isDebuggable() ? 0 : 3000);
    }

    @Override
    public void stop() {

    }
}
