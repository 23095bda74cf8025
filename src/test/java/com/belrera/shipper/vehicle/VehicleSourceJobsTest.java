/*
 * Two vehicle sources are seeded on the server for a verified, signed-in user, and the
 * vehicle-source tab must list both. Picking a truck type from the selector bar narrows the list
 * to the matching source. That source's card then dials the driver and opens the trip details.
 */
package com.belrera.shipper.vehicle;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrera.shipper.AppTest;
import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.vehicle.source.ui.SourceSearchFragment;
import com.belrera.shipper.vehicle.source.ui.VehicleSourceDetailFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vehicle sources drivers publish, filtered by the selector bar; a card opens the trip and calls the driver.
 */
public class VehicleSourceJobsTest extends AppTest {
    private static final String MOBILE = "13800000010";

    @Test
    public void sourcesShowFilteredByTruckTypeAndTheDriverIsCalled() {
        server.accounts.addUser(MOBILE);
        server.accounts.verify(MOBILE);
        signIn(MOBILE);
        server.vehicleSources.addSource("李师傅", "13900000001", "浙江省 杭州市 西湖区", "上海市 上海市 浦东新区",
                "2026-05-01 08:00:00", "2026-05-02 18:00:00", "冷藏", 9.6f, 3000f);
        server.vehicleSources.addSource("王师傅", "13900000002", "广东省 广州市", "广东省 深圳市",
                "2026-05-03 08:00:00", "2026-05-03 18:00:00", "厢式", 4.2f, 800f);
        // CALL_PHONE is granted up front so that the card's call button can start an ACTION_CALL
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        SourceSearchFragment page = homeTab(R.id.home_tab_vehicle_source, SourceSearchFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 2);

        // The third child of the selector bar opens the truck-type picker. Item 3 on its first
        // wheel keeps only the 冷藏 source.
        click(page.selectorView.getChildAt(2));
        View picker = waitForPopup();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(3);
        click(picker.findViewById(R.id.btnSubmit));
        waitUntil(() -> list.getChildCount() == 1);
        View card = list.getChildAt(0);
        // The card removes the spaces from the seeded places and joins start and end with " - ".
        assertEquals("浙江省杭州市西湖区 - 上海市上海市浦东新区", text(card, R.id.place_view));
        assertEquals("车型：冷藏，9.6米", text(card, R.id.vehicle_type_view));

        click(card.findViewById(R.id.btn));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the seeded driver's number as a tel: URI.
        assertEquals("tel:13900000001", call.getDataString());

        click(card);
        View trip = nextPage(VehicleSourceDetailFragment.class).getView();
        // The trip page drops the seconds from the seeded start time and shows the price as a
        // float, so 3000 reads 3000.0.
        assertEquals("2026-05-01 08:00", text(trip, R.id.time_info_look));
        assertEquals("3000.0", text(trip, R.id.price_info_look));
    }
}
