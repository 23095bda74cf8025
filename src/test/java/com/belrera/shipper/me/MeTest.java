package com.belrera.shipper.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrera.shipper.AppTest;
import com.belrera.shipper.R;
import com.belrera.shipper.home.ui.HomeActivity;
import com.galbelio.navigation.CommonActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab's jobs run from Home tab 3 with a signed-in user; photos are taken from the album.
 */
abstract class MeTest extends AppTest {
    static final String MOBILE = "13800000009";

    /**
     * Controllers of the activities these helpers start, keyed by activity, so comeBack can pause
     * and resume them.
     */
    private final Map<Activity, ActivityController<?>> shown = new HashMap<>();

    /** Signs the user in and opens Home on the Me tab once it has shown the refreshed user. */
    HomeActivity openMe() {
        signIn(MOBILE);
        // setup runs create, start and resume, so Home is shown before the tab click.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        shown.put(home, controller);
        click(home.findViewById(R.id.home_tab_me));
        // userInfo_parent appears once the Me tab has shown the user.
        waitUntil(() -> home.findViewById(R.id.userInfo_parent) != null);
        return home;
    }

    /** Follows the app into the page it opened last, as nextPage does, keeping its activity to come back to. */
    <T extends Fragment> T open(Class<T> page) {
        // Built from the intent started last, so the previous click must have started a page.
        ActivityController<CommonActivity> controller = Robolectric.buildActivity(CommonActivity.class, nextStarted()).setup();
        shown.put(controller.get(), controller);
        // The page is the fragment in the content frame; the cast fails if it is another class.
        return page.cast(controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    /** Returns to a screen left for another page: its activity pauses and resumes. */
    void comeBack(Activity activity) {
        // Only activities opened by openMe or open have a controller; any other activity gives a
        // NullPointerException.
        shown.get(activity).pause().resume();
    }

    /** Presses a view of a screen by id. */
    static void press(Fragment page, int id) {
        click(page.getView().findViewById(id));
    }

    /** Types into the edit box of a screen's field (an EditText or a widget holding one). */
    static void type(Fragment page, int id, String text) {
        View field = page.getView().findViewById(id);
        // Descends through widgets until a TextView, and a plain TextView is typed into as well. A
        // field with no EditText inside ends in a NullPointerException.
        while (!(field instanceof TextView)) {
            field = editTextIn((ViewGroup) field);
        }
        ((TextView) field).setText(text);
    }

    private static View editTextIn(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Returns the direct child on the path to an EditText, not the EditText itself; type
            // descends one level per round.
            if (child instanceof EditText || child instanceof ViewGroup && editTextIn((ViewGroup) child) != null) {
                return child;
            }
        }
        return null;
    }

    /** Picks a JPEG from the album through the menu a view opens, as the page's image selector returns it. */
    static void pickPhoto(Fragment page, View opensMenu) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(opensMenu);
        chooseFromMenu("从相册选择");
        Intent selector = nextStarted();
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40×30 bitmap at quality 90 makes a real JPEG file for the upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent result = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(photo.getPath())));
        shadowOf(page.getActivity()).receiveResult(selector, Activity.RESULT_OK, result);
    }

    /** Confirms what the picker (city, date) a view opens offers first. */
    static void confirmPicker(View opensPicker) {
        // Confirms without moving the wheels, so the first entries are taken.
        click(opensPicker);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(picker.getContentView().findViewById(R.id.btnSubmit));
    }

    /** Clicks the row that shows a text: the nearest view around the text that takes clicks. */
    static void clickRow(View root, String text) {
        waitForText(root, text, true);
        View row = find(root, text);
        // Climbs until a view with a click listener; a text with none above it climbs past the
        // root and fails.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        click(row);
    }

    /** Clicks the item of the menu shown last that bears the text. */
    static void chooseFromMenu(String text) {
        Dialog menu = ShadowDialog.getLatestDialog();
        // Menu items are the parent of their text.
        click((View) find(menu.getWindow().getDecorView(), text).getParent());
    }

    /** Waits, letting frames be drawn, until the view shows the text or (shown false) no longer shows it. */
    static void waitForText(View root, String text, boolean shown) {
        waitUntil(() -> {
            // Runs the main looper 20 ms each round so posted work and frames happen; without it
            // the view would never change while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return (find(root, text) != null) == shown;
        });
    }

    static TextView find(View view, String text) {
        // Exact text only, depth first, and the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
