/*
 * Boots the app inside Robolectric and prints what the screen after the splash shows. It first
 * selects the test environment, then starts PlatformServer on the port of that environment's
 * BASE_URL, so the environment switch must come first. SplashActivity is created and the main
 * looper is run for three seconds of clock time, so work the splash posts within that span can
 * start the next activity. That started intent is built into a real activity, its queued tasks are
 * drained, and its class, its support fragments and its visible text are printed.
 */
package com.belrera.shipper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrera.shipper.manage.envmanager.EnvUtil;
import com.belrera.shipper.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.time.Duration;

import backend.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, under Robolectric as its host: the manifest's application
 * (MyApplication) and launcher (SplashActivity), with the platform stand-in serving on this machine; it prints
 * the screen the launcher opens.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        EnvUtil.switchEnv(EnvUtil.ENV_TEST);
        new PlatformServer().start(new URL(EnvUtil.getConfig().BASE_URL).getPort());
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advances the paused main looper by three seconds and runs every task scheduled within
        // that span. getNextStartedActivity only sees what the splash has started by then. If it
        // started nothing, next is null and activityClass fails with a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric does not launch a started intent by itself. The target is therefore resolved
        // from the intent's component, built with the intent attached, and taken through create,
        // start and resume.
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // Runs the tasks the new screen posted during setup, so the printout includes what they
        // change.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Landed on " + screen.getClass().getSimpleName());
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                System.out.println("  page " + fragment.getClass().getSimpleName());
            }
        }
        print(screen.getWindow().getDecorView(), "  ");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks the view tree depth-first. It prints each visible TextView, subclasses such as buttons
     * and edit fields included, with its text, or with its hint in parentheses when the text is
     * empty. A view that is not VISIBLE is skipped with its whole subtree. The indent is passed
     * down unchanged, so every line gets the same prefix.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
