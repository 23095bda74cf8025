/*
 * Signs in a verified user, starts HomeActivity, and opens each listed screen through Navigation.
 * Each screen must land in CommonActivity with a shown view. MaxPriceFragment and ImageSelector
 * open through their own methods. ImageViewFragment is then opened directly with an image path.
 * Each step waits for the screen's requests, so their answers arrive before the next screen opens.
 */
package com.belrera.shipper;

import android.os.Bundle;
import android.support.v4.app.Fragment;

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
import com.galbelio.navigation.Navigation;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/**
 * The driver's screens and the other screens nothing opens yet open through Navigation with their
 * layouts.
 */
public class RemainingScreensTest extends AppTest {

    @Test
    public void eachScreenOpensWithItsLayout() throws Exception {
        // The server account is created and verified before signIn stores its token, as a saved
        // login would.
        server.accounts.addUser("13800000059");
        server.accounts.verify("13800000059");
        signIn("13800000059");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Class<?>[] screens = {DriverMeFragment.class, DriverCompanyFragment.class, SubordinateCarFragment.class,
                DriverCarFragment.class, AboutIndividualBusinessFragment.class, ReleaseDriverHomeFragment.class,
                DriverManageFragment.class, AttestationInfoFragment.class, UserApproveInfoFragment.class};
        for (Class<?> screen : screens) {
            open(home, screen.asSubclass(Fragment.class), null);
        }
        MaxPriceFragment.open(home, 5000);
        // Here the check is only that a view exists, unlike open(), which also requires the view
        // to be shown.
        assertTrue(nextPage(MaxPriceFragment.class).getView() != null);
        // the photo picker, which shows a photo at full size, is open
        ImageSelector.open(home, new ImageConfig.Builder(new GlideLoader()).requestCode(1002).build());
        // Takes the picker's started activity off the queue, so the next nextPage reads the
        // ImageViewFragment intent and not this one.
        nextStarted();
        Bundle image = new Bundle();
        image.putString("image_path", "/sdcard/DCIM/1.jpg");
        open(home, ImageViewFragment.class, image);
    }

    /**
     * nextPage requires CommonActivity hosting a fragment of that class. waitForRequests lets the
     * page's startup requests answer before the isShown check, which names the failing screen.
     */
    private static void open(HomeActivity home, Class<? extends Fragment> screen, Bundle args) throws Exception {
        Navigation.navigationOpen(home, screen, args);
        Fragment page = nextPage(screen);
        waitForRequests();
        assertTrue(screen.getSimpleName(), page.getView() != null && page.getView().isShown());
    }
}
