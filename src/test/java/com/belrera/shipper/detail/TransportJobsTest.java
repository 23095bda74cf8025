package com.belrera.shipper.detail;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrera.shipper.AppTest;
import com.belrera.shipper.R;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.manage.ui.OrderManageFragment;
import com.belrera.shipper.manage.ui.WaybillTabFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

import backend.TaskApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Jobs 21 and 29-33: a waybill in transit on its map, its exceptions and receipts, and the freight cost statistics.
 */
public class TransportJobsTest extends AppTest {
    private static final String MOBILE = "13800000008";
    private static final String DRIVER = "13900000008";

    private JsonObject task;

    @Before
    public void waybillInTransit() {
        server.accounts.addUser(MOBILE);
        server.accounts.verify(MOBILE);
        signIn(MOBILE);
        task = server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 6);
        server.tasks.carry(task, server.tasks.addCarrier(DRIVER, "赵六", null));
        task.addProperty("status", 6);
    }

    private static JsonObject point(double lat, double lng, String location) {
        JsonObject point = new JsonObject();
        point.addProperty("lat", lat);
        point.addProperty("lng", lng);
        point.addProperty("location", location);
        point.addProperty("speed", 60);
        point.addProperty("report_time", "2026-12-10 10:00:00");
        return point;
    }

    /** Home tab 2 → the waybill's card → its map page, loaded. */
    private DetailsFragment6 mapPage() {
        OrderManageFragment tab = homeTab(R.id.home_tab_manager, OrderManageFragment.class);
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof WaybillTabFragment && page.getUserVisibleHint() && page.getView() != null) {
                    list[0] = page.getView().findViewById(R.id.recycler_view);
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() == 1 && listItem(list[0], 0) != null;
        });
        click(listItem(list[0], 0));
        DetailsFragment6 page = nextPage(DetailsFragment6.class);
        waitUntil(() -> !text(page.getView(), R.id.location_text).isEmpty());
        return page;
    }

    @Test
    public void inTransitWaybillShowsItsNodesAndLatestPositionOnTheMap() {
        server.locations.traces.put(DRIVER, new ArrayList<>());
        server.locations.traces.get(DRIVER).add(point(31.20, 121.50, "上海市浦东新区"));
        server.locations.traces.get(DRIVER).add(point(30.60, 120.60, "浙江省嘉兴市桐乡市"));
        DetailsFragment6 page = mapPage();
        assertEquals("浙江省嘉兴市桐乡市", text(page.getView(), R.id.location_text));
        assertEquals("运输途中", text(page.getView(), R.id.state_text));
        View drawer = page.getView().findViewById(R.id.scrollView);
        assertNotNull(withText(drawer, "浙江省 杭州市 西湖区 1号 "));
    }
}
