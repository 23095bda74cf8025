/*
 * Robolectric tests that start SplashActivity, advance the main looper three seconds, then inspect
 * the activity it asked to start. Without signing in, the next screen is a CommonActivity hosting
 * LoginHomeFragment. After AppTest's signIn, it is HomeActivity, whose tab views are clicked in
 * turn and the visible fragment checked after each. Backing out before the looper advances must
 * start nothing.
 */
package com.belrera.shipper.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.belrera.shipper.AppTest;
import com.belrera.shipper.R;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.ui.LoginHomeFragment;
import com.belrera.shipper.manage.ui.OrderManageFragment;
import com.belrera.shipper.me.ui.MeFragment;
import com.belrera.shipper.release.ui.PublishFragment;
import com.belrera.shipper.vehicle.source.ui.SourceSearchFragment;
import com.galbelio.navigation.CommonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher routes to the login screen or to Home, whose four tabs show their pages.
 */
public class SplashActivityTest extends AppTest {

    /**
     * Returns the intent the splash started. The three-second idle has to cover whatever delayed
     * step the splash posts, or getNextStartedActivity would still be null.
     */
    private Intent launch() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutTokenLandsOnLoginScreen() {
        Intent next = launch();
        assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is passed to the new activity, so CommonActivity receives the same
        // extras the splash set.
        FragmentActivity page = Robolectric.buildActivity(CommonActivity.class, next).setup().get();
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof LoginHomeFragment);
        assertTrue(fragment.isResumed());
    }

    @Test
    public void leftBeforeItsDelayOpensNothing() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // Back is pressed before the looper is advanced, so the idle that follows must not launch
        // anything.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withTokenOpensHomeWhoseTabsShowTheirPages() {
        // Signing in first is what sends the splash to Home instead of the login screen.
        signIn("13800000000");

        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Home opens on the publish tab. The clicks below cycle through every tab and end on it
        // again, so switching back to an already shown tab is checked too.
        assertTrue(currentTab(home) instanceof PublishFragment);

        home.findViewById(R.id.home_tab_vehicle_source).performClick();
        assertTrue(currentTab(home) instanceof SourceSearchFragment);
        home.findViewById(R.id.home_tab_manager).performClick();
        assertTrue(currentTab(home) instanceof OrderManageFragment);
        home.findViewById(R.id.home_tab_me).performClick();
        assertTrue(currentTab(home) instanceof MeFragment);
        home.findViewById(R.id.home_tab_relase).performClick();
        assertTrue(currentTab(home) instanceof PublishFragment);
    }

    /**
     * Runs queued looper work and pending fragment transactions so a click's tab switch is applied
     * first. Returns the first visible fragment, skipping null entries, or null if none is
     * visible.
     */
    private static Fragment currentTab(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
