/*
 * A carrier whose truck is approved publishes a vehicle source from the vehicle-source tab, then
 * finds it in that tab's search list. The user is created as a carrier, and the truck is copied to
 * the user's top level with status APPROVED before verifying and signing in. The form is filled
 * through pick, which moves one wheel of a picker relative to its current item. The list card is
 * compared with what the form displayed instead of with fixed place names.
 */
package com.belrera.shipper.vehicle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belrera.shipper.AppTest;
import com.belrera.shipper.R;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.vehicle.source.ui.SourceReleaseFragment;
import com.belrera.shipper.vehicle.source.ui.SourceSearchFragment;
import com.belrera.shipper.vehicle.source.ui.VehicleSourceDetailFragment;
import com.galbelio.navigation.Navigation;
import com.google.gson.JsonObject;

import org.junit.Test;

import backend.TruckApi;

import static org.junit.Assert.assertEquals;

/**
 * A driver with a verified truck publishes a vehicle source, which shows in the search of Home tab 1.
 */
public class SourceReleaseJobsTest extends AppTest {
    private static final String MOBILE = "13800000057";

    @Test
    public void releasedSourceShowsInTheSearch() throws Exception {
        JsonObject user = server.tasks.addCarrier(MOBILE, "李师傅", null);
        JsonObject truck = user.getAsJsonObject("driver").getAsJsonObject("truck");
        // The driver's truck is marked approved, then also placed at the user's top level under
        // truck, so both paths hold the same record.
        truck.addProperty("status", TruckApi.APPROVED);
        user.add("truck", truck);
        server.accounts.verify(MOBILE);
        signIn(MOBILE);
        SourceSearchFragment home = homeTab(R.id.home_tab_vehicle_source, SourceSearchFragment.class);
        // The pickers draw on area data that is loaded after sign-in, so the test waits until the
        // stored area info exists.
        waitUntil(() -> AccountManager.getInstance().getAreaInfoFromPrefs() != null);

        Navigation.navigationOpen(home.getActivity(), SourceReleaseFragment.class);
        SourceReleaseFragment sources = nextPage(SourceReleaseFragment.class);
        // The left menu icon on the source list opens an empty source form.
        click(sources.getView().findViewById(R.id.left_icon_menu));
        VehicleSourceDetailFragment form = nextPage(VehicleSourceDetailFragment.class);
        View page = form.getView();
        pick(page, R.id.start_parent, R.id.options1, 0);
        pick(page, R.id.end_parent, R.id.options1, 1);
        // The start place and start time keep their current wheel item, while the end place and
        // end time move one item on, so the two ends differ.
        pick(page, R.id.time_parent, R.id.year, 0);
        pick(page, R.id.time_end_parent, R.id.year, 1);
        ((EditText) page.findViewById(R.id.price_info)).setText("2500");
        click(page.findViewById(R.id.release_btn));
        waitForToast("发布成功");

        SourceSearchFragment search = homeTab(R.id.home_tab_vehicle_source, SourceSearchFragment.class);
        RecyclerView list = search.getView().findViewById(R.id.recycler_view);
        waitForRequests();
        waitUntil(() -> list.getChildCount() == 1);
        // The expected place is built from the form's own texts with spaces removed, because the
        // card joins the start and end that way around " - ".
        assertEquals(text(page, R.id.start_info).replace(" ", "") + " - " + text(page, R.id.end_info).replace(" ", ""),
                text(list.getChildAt(0), R.id.place_view));
        // The truck type and length come from the carrier record seeded at the start.
        assertEquals("车型：厢式，9.6米", text(list.getChildAt(0), R.id.vehicle_type_view));
    }

    /** Opens a picker from the form, moves one wheel on by some items and confirms. */
    private static void pick(View form, int field, int wheel, int by) {
        // Each pick begins with a click, so the double-click window must pass first or the tap may
        // be ignored.
        afterDoubleClickWindow();
        click(form.findViewById(field));
        View picker = waitForPopup();
        WheelView moved = picker.findViewById(wheel);
        // Moving relative to the current item keeps the test independent of the picker's starting
        // position.
        moved.setCurrentItem(moved.getCurrentItem() + by);
        click(picker.findViewById(R.id.btnSubmit));
    }
}
