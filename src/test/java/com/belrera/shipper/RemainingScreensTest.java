/*
 * Signs in a verified user and opens a set of screens through Navigation, checking that each ends
 * with a view that is shown. It also opens the max-price page and the photo preview. In the middle
 * it checks that the image selector survives process recreation: it saves the picker's state,
 * clears ImageSelector's static config by reflection, and rebuilds the page from the saved bundle
 * alone.
 */
package com.belrera.shipper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageSelector;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageViewFragment;
import com.belrera.shipper.common.widgets.imageselector.utils.GlideLoader;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.manage.ui.DriverManageFragment;
import com.belrera.shipper.me.ui.AttestationInfoFragment;
import com.belrera.shipper.me.ui.UserApproveInfoFragment;
import com.belrera.shipper.me.ui.driver.AboutIndividualBusinessFragment;
import com.belrera.shipper.me.ui.driver.DriverCarFragment;
import com.belrera.shipper.me.ui.driver.DriverCompanyFragment;
import com.belrera.shipper.me.ui.driver.DriverMeFragment;
import com.belrera.shipper.me.ui.driver.SubordinateCarFragment;
import com.belrera.shipper.release.ui.MaxPriceFragment;
import com.belrera.shipper.release.ui.driver.ReleaseDriverHomeFragment;
import com.galbelio.navigation.CommonActivity;
import com.galbelio.navigation.Navigation;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The driver's screens and the other screens nothing opens yet open through Navigation with their
 * layouts.
 */
public class RemainingScreensTest extends AppTest {

    @Test
    public void eachScreenOpensWithItsLayout() throws Exception {
        server.accounts.addUser("13800000059");
        server.accounts.verify("13800000059");
        signIn("13800000059");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Class<?>[] screens = {DriverMeFragment.class, DriverCompanyFragment.class, SubordinateCarFragment.class,
                DriverCarFragment.class, AboutIndividualBusinessFragment.class, ReleaseDriverHomeFragment.class,
                DriverManageFragment.class, AttestationInfoFragment.class, UserApproveInfoFragment.class};
        for (Class<?> screen : screens) {
            // open waits for pending requests before it checks the view, so a screen that loads
            // over the network is checked after it has loaded.
            open(home, screen.asSubclass(Fragment.class), null);
        }
        MaxPriceFragment.open(home, 5000);
        assertTrue(nextPage(MaxPriceFragment.class).getView() != null);
        // the photo picker, which shows a photo at full size, is open
        ImageSelector.open(home, new ImageConfig.Builder(new GlideLoader()).requestCode(1002).build());
        // This is the intent ImageSelector.open started; building CommonActivity from it recreates
        // the picker page.
        Intent picker = nextStarted();
        Bundle saved = new Bundle();
        // saveInstanceState runs before teardown so the bundle holds the config and crop path that
        // the page writes in onSaveInstanceState.
        Robolectric.buildActivity(CommonActivity.class, picker).setup().saveInstanceState(saved).pause().stop().destroy();
        // the process is killed behind the picker: its static config is gone when Android recreates the page
        Field config = ImageSelector.class.getDeclaredField("sImageConfig");
        config.setAccessible(true);
        // With the static field cleared, only the saved bundle can supply the config to the
        // rebuilt page.
        config.set(null, null);
        TextView submit = Robolectric.buildActivity(CommonActivity.class, picker).setup(saved).get().findViewById(R.id.title_right);
        // Zero ticked out of the builder's default maximum of one, read from the restored config.
        assertEquals("完成(0/1)", submit.getText().toString());
        Bundle image = new Bundle();
        image.putString("image_path", "/sdcard/DCIM/1.jpg");
        // The preview takes its config from its arguments under the same key the picker uses.
        image.putSerializable("image_config", new ImageConfig.Builder(new GlideLoader()).build());
        open(home, ImageViewFragment.class, image);
    }

    private static void open(HomeActivity home, Class<? extends Fragment> screen, Bundle args) throws Exception {
        Navigation.navigationOpen(home, screen, args);
        Fragment page = nextPage(screen);
        waitForRequests();
        // The screen's simple name is the failure message, so a failing run names the screen that
        // did not show.
        assertTrue(screen.getSimpleName(), page.getView() != null && page.getView().isShown());
    }
}
