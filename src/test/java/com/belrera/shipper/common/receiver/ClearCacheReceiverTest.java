/*
 * Checks that the receiver the manifest registers for the dialer secret-code action turns the
 * app's debug mode on. Robolectric registers manifest receivers on the application. The test finds
 * each receiver whose filter has that action and calls its onReceive directly with a secret-code
 * URI. It asserts that the app is not debuggable before the call and is debuggable after it.
 */
package com.belrera.shipper.common.receiver;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.belrera.shipper.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The manifest registers the receiver for the dialer's secret code, whose debug code turns debugging on.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheReceiverTest {
    private static final String SECRET_CODE = "android.provider.Telephony.SECRET_CODE";

    @Test
    public void secretDebugCodeTurnsDebuggingOn() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(MyApplication.getContext().isDebuggable());
        // No broadcast is sent: each matching receiver gets the intent directly, so the result
        // does not depend on looper delivery.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.intentFilter.hasAction(SECRET_CODE)) {
                registered.broadcastReceiver.onReceive(app, new Intent(SECRET_CODE, Uri.parse("android_secret_code://426322")));
            }
        }
        assertTrue(MyApplication.getContext().isDebuggable());
    }
}
