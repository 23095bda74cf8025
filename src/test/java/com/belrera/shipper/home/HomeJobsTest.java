/*
 * Tests what HomeActivity and the application start when the app launches: the verification gate,
 * the update dialogs, location reporting and its offline buffering, start-up caching, push setup,
 * session expiry and exiting on back. startApp runs the application's platform initialisation
 * before building Home. Location tests read or replace the private client of the GDLocationHelper
 * singleton by reflection, feed fixes to its listener directly, and read the resulting trace from
 * the server. Popups and dialogs are found through Robolectric's record of the latest one created,
 * filtered to those still showing.
 */
package com.belrera.shipper.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.belrera.shipper.AppTest;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.R;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.manager.DictManager;
import com.belrera.shipper.common.utils.GDLocationHelper;
import com.belrera.shipper.common.widgets.window.CompanyAuthWidow;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.ui.LoginHomeFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.belrera.shipper.common.event.StartLocationEvent;
import com.event.EventBus;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What Home does from the app's start.
 */
public class HomeJobsTest extends AppTest {
    private static final String MOBILE = "13800000005";

    /** Starts the app as Android does once consent was given: the application's platforms, then Home. */
    private static ActivityController<HomeActivity> startApp() {
        MyApplication.get().initDefaultPlatform();
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    private static PopupWindow shownPopup() {
        // Robolectric keeps the last popup even after it is dismissed, so only a showing one is
        // returned; null means none is on screen. shownDialog applies the same rule to alert
        // dialogs.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private static AlertDialog shownDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The location device Home started; swapped for one that records whether the app keeps it locating. */
    private static RecordingClient swapLocationClient() throws Exception {
        // mClient is private, so reflection first asserts that Home really started the AMap client
        // and then puts the recorder in its place. Later start and stop calls reach the recorder
        // only if GDLocationHelper makes them through this field.
        Field client = GDLocationHelper.class.getDeclaredField("mClient");
        client.setAccessible(true);
        assertTrue(((AMapLocationClient) client.get(GDLocationHelper.getInstance())).isStarted());
        RecordingClient recording = new RecordingClient();
        client.set(GDLocationHelper.getInstance(), recording);
        return recording;
    }

    /**
     * Replaces starting and stopping with a flag. The flag starts true to match the running client
     * it replaces.
     */
    private static class RecordingClient extends AMapLocationClient {
        boolean locating = true;

        RecordingClient() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void startLocation() {
            locating = true;
        }

        @Override
        public void stopLocation() {
            locating = false;
        }
    }

    /** The AMap client hands a fix to the listener GDLocationHelper registered; the app keeps fixes by the second. */
    private static void fix(double lat, double lng) throws InterruptedException {
        // Pausing 1.1 seconds puts each fix in a different second.
        Thread.sleep(1100);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setCity("上海市");
        // Putting the latitude in the address lets each stored trace point be matched to the fix
        // that produced it.
        fix.setAddress("上海市浦东新区" + lat);
        GDLocationHelper.getInstance().mAMapLocationListener.onLocationChanged(fix);
    }

    private List<Double> traceLatitudes() {
        List<Double> lats = new ArrayList<>();
        // getOrDefault yields an empty list until any upload reaches the server, so polling can
        // begin at once.
        for (JsonObject point : server.locations.traces.getOrDefault(MOBILE, new ArrayList<>())) {
            lats.add(point.get("lat").getAsDouble());
        }
        return lats;
    }

    @Test
    public void incompleteVerificationShowsTheGateAndBlocksPublishing() {
        signIn(MOBILE);
        HomeActivity home = startApp().get();
        // The gate popup is waited for, and its labels must show that neither personal nor company
        // verification is done.
        waitUntil(() -> shownPopup() instanceof CompanyAuthWidow);
        View gate = shownPopup().getContentView();
        assertEquals("未完成", ((TextView) gate.findViewById(R.id.user_auth_text)).getText().toString());
        assertEquals("未认证", ((TextView) gate.findViewById(R.id.company_auth_text)).getText().toString());
        click(gate.findViewById(R.id.submit_btn));
        assertNull(shownPopup());

        // Once the gate is closed, pressing the ll2 view must reopen the gate and start no
        // activity.
        click(home.findViewById(R.id.ll2));
        assertTrue(shownPopup() instanceof CompanyAuthWidow);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void newerVersionOffersUpdateWhichFocusMakesForced() {
        // Raises the version in the server's app_version dict, so Home offers an update.
        JsonObject version = server.dicts.data.getAsJsonObject("app_version");
        version.addProperty("version", "2.4.0");
        version.addProperty("url", "http://www.app-host.example/shipper.apk");
        signIn(MOBILE);
        ActivityController<HomeActivity> home = startApp();
        waitUntil(() -> shownDialog() != null);
        // Without focus the positive button is visible and closes the dialog. After focus is set
        // to 1 and Home is paused and resumed, the version is checked again and that button is
        // hidden. The negative button must then open the download URL in an ACTION_VIEW intent.
        assertEquals(View.VISIBLE, shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        click(shownDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        version.addProperty("focus", 1);
        home.pause().resume();
        waitUntil(() -> shownDialog() != null);
        assertTrue(shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() != View.VISIBLE);
        click(shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent update = nextStarted();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("http://www.app-host.example/shipper.apk", update.getDataString());
    }

    @Test
    public void locationFixesReachTheTraceUntilReportingIsSwitchedOff() throws Exception {
        signIn(MOBILE);
        startApp();
        RecordingClient device = swapLocationClient();
        // Waits for the area info so the city of the fixes can be resolved; the current city id is
        // then expected to be 201.
        waitUntil(() -> AccountManager.getInstance().getAreaInfo() != null);
        fix(31.23, 121.47);
        fix(31.24, 121.48);
        waitUntil(() -> traceLatitudes().size() == 2);
        assertEquals(201, AccountManager.getInstance().getCurCityId());
        assertEquals("上海市浦东新区31.24", server.locations.traces.get(MOBILE).get(1).get("location").getAsString());

        // Once the server marks this user as switched off, later uploads must turn the location
        // flag off and stop the client. A StartLocationEvent must not restart the client
        // afterwards, and the trace keeps only its first two points.
        server.locations.switchedOff.add(MOBILE);
        fix(31.25, 121.49);
        fix(31.26, 121.50);
        waitUntil(() -> !AccountManager.getInstance().isLocationFlag() && !device.locating);
        EventBus.get().post(new StartLocationEvent());
        assertFalse(device.locating);
        assertEquals(2, traceLatitudes().size());
    }

    @Test
    public void fixesTakenOfflineAreSentOnceOnline() throws Exception {
        signIn(MOBILE);
        startApp();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the active network to null makes the app see itself offline. The two fixes taken
        // then must be held and sent ahead of the two taken after the network returns.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fix(31.23, 121.47);
        fix(31.24, 121.48);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        fix(31.25, 121.49);
        fix(31.26, 121.50);
        waitUntil(() -> !traceLatitudes().isEmpty());
        // The expected list is in order, so the buffered offline fixes must come first.
        assertEquals(Arrays.asList(31.23, 31.24, 31.25, 31.26), traceLatitudes());
    }

    @Test
    public void startUpCachesPlatformDataAndRefreshesTheUser() {
        JsonObject user = signIn(MOBILE);
        server.accounts.verify(MOBILE);
        server.notifications.notify(user.get("id").getAsInt(), "新订单", "您有新的订单", 0);
        server.notifications.notify(user.get("id").getAsInt(), "运输异常", "订单运输异常", 0);
        // Clearing the dict cache makes start-up fetch the dicts again; three cached entries are
        // expected afterwards.
        DictManager.getInstance().mCacheMap.clear();
        startApp();
        AccountManager account = AccountManager.getInstance();
        // Start-up results are polled together: user status 2 after verification, a message count
        // of 2 from the two notifications, the cargo and freight lists, the areas and the dict
        // cache.
        waitUntil(() -> account.getUserStatus() == 2 && account.getMessageCount() == 2
                && account.getCargoTypeList() != null && account.getTruckFreightList() != null
                && account.getAreaInfo() != null && DictManager.getInstance().mCacheMap.size() == 3);
        assertEquals(server.dicts.data.getAsJsonArray("cargo_types").size(), account.getCargoTypeList().size());
        assertEquals(server.dicts.data.getAsJsonArray("truck_freight").size(), account.getTruckFreightList().size());
        assertEquals(server.dicts.data.getAsJsonObject("areas").getAsJsonArray("cities").size(),
                account.getAreaInfo().data.cities.size());
        // Looking up value B in energyType must return that entry, which shows the dictionary was
        // cached with its items.
        assertEquals("B", DictManager.getInstance().findByValue("energyType", "B").value);
        assertNull(shownPopup());
    }

    @Test
    public void pushIsInitialisedWithTheUsersAliasAndOpensThePagesThePlatformAsksFor() throws Exception {
        JsonObject user = signIn(MOBILE);
        // Resets the alias, so the assertion below sees the value this start-up set rather than
        // one left from an earlier test.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 0, null);
        server.pages.put(MOBILE, "http://www.app-host.example/notice.html");
        startApp();
        assertSame(RuntimeEnvironment.getApplication(), JPushInterface.getInitContext());
        // The alias is a fixed prefix followed by the user's id.
        assertEquals("release_LYT_" + user.get("id").getAsInt(), JPushInterface.getAlias());

        // The server holds a page URL for this user, which Home must open in a WebPageFragment.
        WebPageFragment page = nextPage(WebPageFragment.class);
        assertEquals("http://www.app-host.example/notice.html", page.getArguments().getString("url"));
        waitForRequests();
        waitUntil(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // the replies after it carry none
    }

    @Test
    public void expiredSessionReturnsToLoginWithTheAccountCleared() throws Exception {
        signIn(MOBILE);
        // With the session expired, Home's requests must send the user to the login page, finish
        // Home, and blank the stored token and mobile.
        server.expireSessions(MOBILE);
        HomeActivity home = startApp().get();
        nextPage(LoginHomeFragment.class);
        // The pause gives late replies time to arrive before the test checks that no further
        // activity was started.
        Thread.sleep(500);
        waitUntil(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(home.isFinishing());
        assertEquals("", AccountManager.getInstance().getToken());
        assertEquals("", AccountManager.getInstance().getMobile());
    }

    @Test
    @SuppressWarnings("removal")
    public void backTwiceWithinTwoSecondsExitsTheApp() {
        signIn(MOBILE);
        HomeActivity home = startApp().get();
        // The first back press only shows the hint toast; Home stays open.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.common_tips_01), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // A call to System.exit would end the test JVM. This security manager allows every
        // permission except exit, which becomes an exception carrying the exit status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the app went on");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            // Removed in finally, so the replacement manager does not outlast this test even when
            // an assertion fails.
            System.setSecurityManager(null);
        }
        assertTrue(home.isFinishing());
    }
}
