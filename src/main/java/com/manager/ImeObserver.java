/*
 * Remembers activities that opened the soft keyboard and hides the keyboard from an activity's
 * window when that activity is destroyed. observer adds the activity to a weak set and, the first
 * time one of an Application's activities is seen, registers one lifecycle callback on that
 * Application; the callback checks the set on each destroy. Both sets hold weak keys, so entries
 * disappear once the activity or application is garbage-collected.
 */
package com.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 观察弹出过软键盘的 Activity：销毁时收起软键盘
 */
public class ImeObserver {

    private static final Set<Activity> sObserved = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Set<Application> sRegistered = Collections.newSetFromMap(new WeakHashMap<>());

    public static void observer(Activity activity) {
        // A repeat call for an activity already in the set stops here.
        if (!sObserved.add(activity)) {
            return;
        }
        Application application = activity.getApplication();
        // Prevents a second Callbacks on the same Application, which would run release twice per
        // destroy.
        if (sRegistered.add(application)) {
            application.registerActivityLifecycleCallbacks(new Callbacks());
        }
    }

    private static void release(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token rather than a focused view, so it works when nothing holds
        // focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    private static class Callbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityDestroyed(Activity activity) {
            // remove both tests membership and clears it, so each observed activity is released at
            // most once and unobserved activities are left alone.
            if (sObserved.remove(activity)) {
                release(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
