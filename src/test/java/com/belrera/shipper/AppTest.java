package com.belrera.shipper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bean.UserInfo;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.SPUtil;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.manage.envmanager.EnvUtil;
import com.event.EventBus;
import com.galbelio.network.HttpClient;
import com.galbelio.navigation.CommonActivity;
import com.google.gson.JsonObject;
import com.manager.UserInfoManager;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the platform stand-in on this machine, in the test environment.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A new server starts for each test, on the port of the test environment's BASE_URL.
     */
    protected PlatformServer server;
    /** The activities the test started and hasn't destroyed: destroyed after it, so none acts in the next test. */
    private final List<Activity> alive = new ArrayList<>();
    /**
     * Registered in startServer and removed in stopServer, so it sees only this test's activities.
     */
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity a, Bundle state) { alive.add(a); }
        public void onActivityDestroyed(Activity a) { alive.remove(a); }
        public void onActivityStarted(Activity a) { }
        public void onActivityResumed(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, Bundle state) { }
    };

    @Before
    public void startServer() throws Exception {
        // the pages and Homes of earlier tests stay on the app's event bus: start without them
        Field subscribers = EventBus.class.getDeclaredField("mSubscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.get())).clear();
        // a click whose view left the window before ButterKnife re-enabled clicks must not block the next test
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        // The field is static, so null is the target.
        clicksEnabled.set(null, true);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        // the SDKs' own servers can't be reached from here: their requests go to a closed port on this machine
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only requests to localhost go direct, so the app's calls still reach the server
                // started below.
                return Collections.singletonList("localhost".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // Must come before the server starts, because the port is read from this environment's
        // BASE_URL.
        EnvUtil.switchEnv(EnvUtil.ENV_TEST);
        SPUtil.setPrivacyAgreed();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Each test starts signed out; signIn signs a user in where a test needs one.
        AccountManager.getInstance().loginOut();
        AccountManager.getInstance().setQueryCity(false); // a new process has queried no areas yet
        server = new PlatformServer().start(new URL(EnvUtil.getConfig().BASE_URL).getPort());
    }

    @After
    public void stopServer() throws Exception {
        waitForRequests(); // they answer within this test, not into the next one
        // Activities are destroyed newest first. Destroying one fires the tracker, which removes
        // it from alive, so the loop walks indices downward.
        for (int i = alive.size() - 1; i >= 0; i--) {
            new Instrumentation().callActivityOnDestroy(alive.get(i));
        }
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker);
        server.stop();
    }

    /** Waits until the app's requests under way have answered. */
    protected static void waitForRequests() throws Exception {
        Field client = HttpClient.class.getDeclaredField("mClient");
        client.setAccessible(true);
        Dispatcher requests = ((OkHttpClient) client.get(HttpClient.getInstance())).dispatcher();
        // Counts only calls made through HttpClient's own client. Requests on other clients are
        // not waited for.
        waitUntil(() -> requests.runningCallsCount() == 0);
    }

    /** Runs the main looper until the app's requests have answered and the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Up to 500 rounds with 10 ms sleeps, about five seconds plus idle time, before failing.
        for (int i = 0; i < 500; i++) {
            // Idling first delivers posted work, such as answers handed to the main thread, before
            // the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Includes the latest toast, which shows any error the app reported.
        throw new AssertionError("timed out waiting for the app; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** The activity the app started last, waiting for it. */
    protected static Intent nextStarted() {
        // An array, so the lambda can hand back the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so each started activity is returned only
        // once.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Follows the app to the page it opened last and returns that page. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T nextPage(Class<T> page) {
        Intent intent = nextStarted();
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch the started intent; building the activity from it shows the
        // page.
        FragmentActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue("opened " + fragment, page.isInstance(fragment));
        return (T) fragment;
    }

    /** Back on a page when the page above it closes: Android paused it while it was covered and resumes it now. */
    protected static void returnTo(Fragment page) {
        new Instrumentation().callActivityOnPause(page.getActivity());
        new Instrumentation().callActivityOnResume(page.getActivity());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the popup window the app showed last. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Clicks the item showing this text in the dialog the app showed last (a menu, a choice). */
    protected static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View item = withText(dialog.getWindow().getDecorView(), text);
        assertTrue("no " + text + " in the dialog", item != null);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
    }

    /** The view of a list's item, the list laid out as on a screen. */
    protected static View listItem(RecyclerView list, int position) {
        // Nothing is laid out by itself here. A 1080×1920 pass makes the layout manager bind the
        // visible items, and positions beyond that screen return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static View withText(View view, String text) {
        // Depth-first in child order, so the first exact match wins; null when no view shows the
        // text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void assertStarted(Class<? extends Activity> activity) {
        assertEquals(activity.getName(), nextStarted().getComponent().getClassName());
    }

    /** Clicks a view as a person does, letting the app settle before and after. */
    protected static void click(View view) {
        // Idling before the click lets pending layout and posted work finish, so the click acts on
        // the current state.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the time pass in which the app ignores a second click on the same view. */
    protected static void afterDoubleClickWindow() {
        // Advances only the looper's clock; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts; an earlier toast with this text does not satisfy the wait.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs a registered user in as a stored login does: the token and user kept where login keeps them. */
    protected JsonObject signIn(String mobile) {
        // Reuses a user already on the server, such as one a test verified first; otherwise a new
        // one is added.
        JsonObject user = server.users.containsKey(mobile) ? server.users.get(mobile) : server.accounts.addUser(mobile);
        String token = server.login(mobile);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", user);
        // Wrapped by PlatformServer.ok so that UserInfo is parsed from the same shape the server
        // answers with.
        JsonObject info = PlatformServer.ok(data);
        AccountManager.getInstance().login(UserInfo.GSON.fromJson(info, UserInfo.class));
        // HttpClient.sign reads this token for the Authorization header.
        UserInfoManager.getInstance().setToken(token);
        return user;
    }

    /** The content of the popup window the app shows last, waiting for it. */
    protected static View waitForPopup() {
        PopupWindow[] popup = new PopupWindow[1];
        // Requires isShowing, so an earlier, dismissed popup does not satisfy the wait.
        waitUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing());
        return popup[0].getContentView();
    }

    /** The text a view under root shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Starts Home, clicks one of its tabs and returns the page it shows. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T homeTab(int tab, Class<T> page) {
        // Each call builds a new Home, which stays until stopServer destroys it.
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(tab));
        // Searches all fragments, not only the one currently shown.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("Home shows no " + page.getSimpleName());
    }
}
