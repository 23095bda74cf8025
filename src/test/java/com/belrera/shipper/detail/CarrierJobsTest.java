/*
 * Drives carrier-side flows end to end against the server from AppTest. Users, tasks, carriers and
 * trucks are seeded straight into the server's collections, and the test signs in as one role. It
 * opens a page through that page's static open method on a HomeActivity, then clicks views and
 * waits for toasts. Results are read either from the shipper's page after switching the sign-in,
 * or from the task object the seeding call returned, which the assertions expect the server to
 * update in place.
 */
package com.belrera.shipper.detail;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belrera.shipper.AppTest;
import com.belrera.shipper.R;
import com.belrera.shipper.detail.ui.AssignCarFragment;
import com.belrera.shipper.detail.ui.BidFragment;
import com.belrera.shipper.detail.ui.SelectCarFragment;
import com.belrera.shipper.detail.ui.SelectTaskPriceFragment;
import com.belrera.shipper.home.ui.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.TaskApi;
import backend.TruckApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The carrier's screens: a bid placed from BidFragment shows in the shipper's bid list; a logistics company
 * assigns its truck and that truck's driver to a waybill.
 */
public class CarrierJobsTest extends AppTest {
    private static final String SHIPPER = "13800000058";
    private static final String DRIVER = "13900000058";
    private static final String COMPANY = "13900000158";

    @Test
    public void bidPlacedShowsInTheShippersBidList() {
        server.accounts.addUser(SHIPPER);
        server.accounts.verify(SHIPPER);
        JsonObject task = server.tasks.add(SHIPPER, TaskApi.TYPE_BIDDING, 2);
        server.tasks.addCarrier(DRIVER, "赵六", null);
        signIn(DRIVER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int id = task.get("id").getAsInt();

        // The bid page's arguments come from the seeded task, so its invoice, bid type, weight,
        // ceiling price and reduction match what the server holds for that id.
        BidFragment.open(home, id, 0, task.get("need_invoice").getAsInt() == 1, task.get("bid_type").getAsInt(),
                task.get("cargo_weight").getAsFloat(), 0, task.get("max_price").getAsFloat(),
                task.get("price_reduction").getAsFloat(), task.get("distance").getAsDouble());
        BidFragment bid = nextPage(BidFragment.class);
        ((EditText) bid.getView().findViewById(R.id.edit_text)).setText("2700");
        click(bid.getView().findViewById(R.id.confirm_btn));
        // The bid counts only once the success toast appears; after that the page must have
        // finished its activity.
        waitForToast("出价成功");
        assertTrue(bid.getActivity().isFinishing());

        // The session is switched to the shipper on the same HomeActivity, and the task's bid list
        // is opened for the same id. Its adapter is polled because the list fills asynchronously.
        signIn(SHIPPER);
        SelectTaskPriceFragment.open(home, id, false);
        RecyclerView list = nextPage(SelectTaskPriceFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("赵六", text(listItem(list, 0), R.id.name_view));
    }

    @Test
    public void companyAssignsItsTruckAndDriver() throws Exception {
        server.accounts.addUser(SHIPPER);
        JsonObject task = server.tasks.add(SHIPPER, TaskApi.TYPE_DISPATCH, 1);
        JsonObject company = server.tasks.addCarrier(COMPANY, "钱七", "顺达物流");
        JsonObject driver = server.tasks.addCarrier(DRIVER, "赵六", null);
        // The driver's own truck becomes an approved company truck of the logistics account, with
        // the driver as its driver_admin. It is added to the truck list the server serves, so
        // SelectCarFragment should list exactly this one truck.
        JsonObject truck = driver.getAsJsonObject("driver").getAsJsonObject("truck");
        truck.add("admin_id", company.get("id"));
        truck.addProperty("categary", "company");
        truck.addProperty("status", TruckApi.APPROVED);
        JsonObject driverAdmin = new JsonObject();
        driverAdmin.add("admin_id", driver.get("id"));
        driverAdmin.addProperty("name", "赵六");
        driverAdmin.addProperty("mobile", DRIVER);
        truck.add("driver_admin", driverAdmin);
        server.trucks.trucks.add(truck);
        signIn(COMPANY);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        AssignCarFragment.open(home, task.get("id").getAsInt(), task.get("plan_truck_type_id").getAsInt(),
                task.get("cargo_weight").getAsFloat(), task.get("cargo_volume").getAsFloat(), "需在今天到达上海");
        AssignCarFragment assign = nextPage(AssignCarFragment.class);
        // Lets the assign page's start-up requests finish before its assign view is clicked.
        waitForRequests();
        click(assign.getView().findViewById(R.id.assign_car_view));
        SelectCarFragment select = nextPage(SelectCarFragment.class);
        RecyclerView trucks = select.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> trucks.getAdapter().getItemCount() == 1);
        // Picking the row and confirming must close the selection page and hand the choice back to
        // the assign page, whose own button then submits the assignment.
        click(listItem(trucks, 0));
        click(select.getView().findViewById(R.id.btn));
        assertTrue(select.getActivity().isFinishing());
        click(assign.getView().findViewById(R.id.btn));
        waitForToast("指派成功");
        // The assignment is checked on the server's task object, not in the UI: the driver id and
        // truck id must be the seeded ones.
        assertEquals(driver.get("id"), task.get("driver_admin_id"));
        assertEquals(truck.get("id"), task.get("truck_id"));
    }
}
