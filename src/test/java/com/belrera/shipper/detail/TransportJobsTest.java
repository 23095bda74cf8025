/*
 * Covers a waybill in transit: its map page, its exception reports, its receipts, and the
 * freight-statistics tab. Before each test a verified shipper signs in and the server holds one
 * fixed-price waybill with a carrier, set to status 6. Helpers drive the UI from Home tab 2 to the
 * card's page, the map, or the statistics tab, and each waits until asynchronous loads have filled
 * the views. Tests then act as the user would and assert on the screen and on the task JSON that
 * the server updates in place. pickPhoto answers the image selector's launch with a result in the
 * selector's own format.
 */
package com.belrera.shipper.detail;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belrera.shipper.AppTest;
import com.belrera.shipper.R;
import com.belrera.shipper.detail.manager.LatLngListManager;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.ExceptionDetailFragment;
import com.belrera.shipper.detail.ui.ExceptionFragment;
import com.belrera.shipper.detail.ui.ReceiptFragment;
import com.belrera.shipper.detail.ui.SignBillFragment;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.manage.ui.CostStatFragment;
import com.belrera.shipper.manage.ui.OrderManageFragment;
import com.belrera.shipper.me.ui.FeedBackFragment;
import com.belrera.shipper.manage.ui.WaybillTabFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.TaskApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A waybill in transit on its map, its exceptions and receipts, and the freight cost statistics.
 */
public class TransportJobsTest extends AppTest {
    /**
     * The shipper signs in with this account. DRIVER is the carrier's account, which also keys its
     * location trace on the server.
     */
    private static final String MOBILE = "13800000008";
    private static final String DRIVER = "13900000008";

    /**
     * The server serves this same object, so a test can change its properties directly and the app
     * sees the change on its next request.
     */
    private JsonObject task;

    @Before
    public void waybillInTransit() {
        server.accounts.addUser(MOBILE);
        server.accounts.verify(MOBILE);
        signIn(MOBILE);
        task = server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 6);
        server.tasks.carry(task, server.tasks.addCarrier(DRIVER, "赵六", null));
        // Set after carry so the waybill is at status 6 whatever carry has left.
        task.addProperty("status", 6);
    }

    /**
     * One location-trace entry; speed and report time are fixed, and only position and location
     * vary.
     */
    private static JsonObject point(double lat, double lng, String location) {
        JsonObject point = new JsonObject();
        point.addProperty("lat", lat);
        point.addProperty("lng", lng);
        point.addProperty("location", location);
        point.addProperty("speed", 60);
        point.addProperty("report_time", "2026-12-10 10:00:00");
        return point;
    }

    /** The page of a kind a page shows in its tabs now, once it has its view. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(Fragment parent, Class<T> type) {
        List<Fragment> pages = parent.getChildFragmentManager().getFragments();
        // A null fragment list is treated as empty.
        for (Fragment page : pages == null ? Collections.<Fragment>emptyList() : pages) {
            // The user-visible hint picks the tab page now selected, since neighbouring pager
            // pages can also have views.
            if (type.isInstance(page) && page.getUserVisibleHint() && page.getView() != null) {
                return (T) page;
            }
        }
        return null;
    }

    /** Home tab 2 → the waybill's card → the page it opens. */
    private static <T extends Fragment> T fromList(Class<T> pageClass) {
        OrderManageFragment tab = homeTab(R.id.home_tab_manager, OrderManageFragment.class);
        // A one-element array lets the lambda hand the found list out of waitUntil.
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            WaybillTabFragment page = shown(tab, WaybillTabFragment.class);
            list[0] = page == null ? null : page.getView().findViewById(R.id.recycler_view);
            // Waits until the shown tab has exactly one card and that card's view is laid out,
            // since listItem is null until then.
            return list[0] != null && list[0].getAdapter().getItemCount() == 1 && listItem(list[0], 0) != null;
        });
        click(listItem(list[0], 0));
        return nextPage(pageClass);
    }

    /** Home tab 2 → the waybill's card → its map page, loaded. */
    private static DetailsFragment6 mapPage() {
        DetailsFragment6 page = fromList(DetailsFragment6.class);
        // The map page counts as loaded once its location text is filled.
        waitUntil(() -> !text(page.getView(), R.id.location_text).isEmpty());
        return page;
    }

    /** Home tab 2 → the tab "运费统计", once its list has loaded. */
    private static CostStatFragment costTab() {
        OrderManageFragment tab = homeTab(R.id.home_tab_manager, OrderManageFragment.class);
        View[] title = new View[1];
        // The assignment inside the condition keeps the found title view for the click that
        // follows.
        waitUntil(() -> (title[0] = withText(tab.getView().findViewById(R.id.tab_indicator), "运费统计")) != null);
        click(title[0]);
        CostStatFragment[] shown = new CostStatFragment[1];
        // Waits for the statistics page to be shown and its order total to be filled.
        waitUntil(() -> (shown[0] = shown(tab, CostStatFragment.class)) != null
                && !text(shown[0].getView(), R.id.total_order).isEmpty());
        return shown[0];
    }

    /** Picks a JPEG from the album for an upload view's left photo, as the image selector returns it. */
    private static void pickPhoto(Fragment page, View uploadView) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(uploadView.findViewById(R.id.upload));
        choose("从相册选择");
        Intent selector = nextStarted();
        // A real 40×30 JPEG is written so that the page receives a file it can decode and upload.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivered in the same shape returnResult builds in the selector, a string list under
        // "select_result".
        shadowOf(page.getActivity()).receiveResult(selector, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
    }

    @Test
    public void exceptionWithTypeDescriptionAndPhotoReachesThePlatform() throws IOException {
        // Checks the form's order of checks, type first and then description, before the report
        // reaches the server with its description, type and uploaded photo.
        DetailsFragment6 map = mapPage();
        click(map.getView().findViewById(R.id.more_icon));
        choose("上报异常");
        FeedBackFragment page = nextPage(FeedBackFragment.class);
        click(page.getView().findViewById(R.id.btn));
        waitForToast("请选择异常类型~");
        click(page.getView().findViewById(R.id.type));
        // Confirms the popup's default choice, which the assertion below expects to be "车辆损坏".
        click(waitForPopup().findViewById(R.id.btnSubmit));
        pickPhoto(page, page.getView().findViewById(R.id.upload_view));
        afterDoubleClickWindow();
        click(page.getView().findViewById(R.id.btn));
        waitForToast("请详细描述异常情况~");
        afterDoubleClickWindow();
        // After the refused submit, no dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) page.getView().findViewById(R.id.edit_text)).setText("冷机故障");
        afterDoubleClickWindow();
        click(page.getView().findViewById(R.id.btn));
        waitForToast("异常已上报");
        // The server appended the report to this task's "exceptions" array.
        JsonObject exception = task.getAsJsonArray("exceptions").get(0).getAsJsonObject();
        assertEquals("冷机故障", exception.get("description").getAsString());
        assertEquals("车辆损坏", exception.getAsJsonObject("dict").get("dict_value").getAsString());
        // The photo's recorded url must lead to a file that the server stored.
        assertNotNull(server.files.get(exception.getAsJsonObject("exception_picture1").get("url").getAsString()));
        assertTrue(page.getActivity().isFinishing());
    }

    @Test
    public void reportedExceptionIsListedWithItsDetailAndPhoto() {
        // Seeds a report through the server with a small picture, so the list must show its type,
        // pending state and the reporter's name.
        server.transport.report(task, server.users.get(MOBILE), 2, "货物受潮", server.pictures.store(new byte[]{1, 2}));
        DetailsFragment6 map = mapPage();
        click(map.getView().findViewById(R.id.more_icon));
        choose("异常信息");
        ExceptionFragment page = nextPage(ExceptionFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View item = listItem(list, 0);
        assertEquals("货物受潮", text(item, R.id.desc_view));
        assertEquals("异常类型：货物损坏", text(item, R.id.type_view));
        assertEquals("待处理", text(item, R.id.state_view));
        assertEquals(server.users.get(MOBILE).get("name").getAsString(), text(item, R.id.name_view));
        click(item.findViewById(R.id.parent_view));
        ExceptionDetailFragment detail = nextPage(ExceptionDetailFragment.class);
        assertEquals("货物受潮", text(detail.getView(), R.id.content_view));
        // Only the leading "20" of the year is checked, so the test does not depend on the exact
        // time format.
        assertTrue(text(detail.getView(), R.id.time_view).startsWith("汇报时间：20"));
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.image_parent).getVisibility());
    }

    @Test
    public void receiptPhotosOfTheNodesShowOnTheFinishedWaybill() {
        // Status 7 with need_reply set is the case where the menu offers receipts. Two pictures on
        // the unloading node are expected to give two list rows.
        task.addProperty("status", 7);
        task.addProperty("need_reply", 1);
        JsonObject unload = task.getAsJsonArray("task_nodes").get(1).getAsJsonObject();
        unload.add("picture1_id", server.pictures.store(new byte[]{1}).get("id"));
        unload.add("picture2_id", server.pictures.store(new byte[]{2}).get("id"));
        TaskDetailsFragment details = fromList(TaskDetailsFragment.class);
        waitUntil(() -> !text(details.getView(), R.id.task_state_text).isEmpty());
        click(details.getActivity().findViewById(R.id.right_icon_menu));
        choose("查看回单");
        ReceiptFragment page = nextPage(ReceiptFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.receipt_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // With rows present, the no-receipt text stays hidden.
        assertEquals(View.GONE, page.getView().findViewById(R.id.receipt_no_text).getVisibility());
    }

    @Test
    public void costTabTotalsTheWaybillsACarrierTook() {
        // Counting the in-transit waybill from setup, four waybills exist; the assertions expect
        // only two of them to be counted, totalling 6000.0.
        server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 7);
        server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 8);
        server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 2);
        CostStatFragment page = costTab();
        assertEquals("2", text(page.getView(), R.id.total_order));
        assertEquals("6000.0", text(page.getView(), R.id.total_price));
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void costTabCardsStartTheTransportAndFinishItAtTheLastNode() {
        // From status 5 the card offers arrival; the first confirm moves the task to 6 and the
        // second to 11, with an end time.
        task.addProperty("status", 5);
        RecyclerView list = costTab().getView().findViewById(R.id.recycler_view);
        assertEquals("我已到达起运点", text(listItem(list, 0), R.id.btn));
        click(listItem(list, 0).findViewById(R.id.btn));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("已到达");
        assertEquals(6, task.get("status").getAsInt());
        // Waits for the card to be rebound with its new label before the second tap.
        waitUntil(() -> listItem(list, 0) != null && !"我已到达起运点".equals(text(listItem(list, 0), R.id.btn)));
        afterDoubleClickWindow();
        click(listItem(list, 0).findViewById(R.id.btn));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("运输完成");
        assertEquals(11, task.get("status").getAsInt());
        assertTrue(task.has("trans_end_time"));
    }

    @Test
    public void receiptPhotoUploadedForAnUnloadedNodeJoinsTheReceipts() throws IOException {
        // need_reply, together with an action time on the unloading node, makes the card offer a
        // receipt upload.
        task.addProperty("need_reply", 1);
        JsonObject unload = task.getAsJsonArray("task_nodes").get(1).getAsJsonObject();
        unload.addProperty("action_time", "2026-12-10 12:00:00");
        RecyclerView list = costTab().getView().findViewById(R.id.recycler_view);
        View card = listItem(list, 0);
        assertEquals("上传回执单", text(card, R.id.btn));
        click(card.findViewById(R.id.btn));
        SignBillFragment page = nextPage(SignBillFragment.class);
        click(page.getView().findViewById(R.id.btn));
        waitForToast("请上传相关照片");
        pickPhoto(page, page.getView().findViewById(R.id.upload_view));
        afterDoubleClickWindow();
        click(page.getView().findViewById(R.id.btn));
        waitForToast("回单上传成功");
        // The unloading node's picture1_id now points to a picture whose url leads to a stored
        // file.
        assertNotNull(server.files.get(server.pictures.get(unload.get("picture1_id").getAsString()).get("url").getAsString()));
        assertTrue(page.getActivity().isFinishing());
    }

    /** The map page's menu → 联系客服 → its hotline. */
    private static void callCustomerService(DetailsFragment6 map) {
        afterDoubleClickWindow();
        click(map.getView().findViewById(R.id.more_icon));
        choose("联系客服");
        // Lets the menu's delayed follow-up appear before the hotline is chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        choose("客服电话：4000000000");
    }

    /**
     * The first attempt only requests CALL_PHONE. After the permission is granted, the second
     * attempt starts a tel: intent, and clearing the started activities keeps nextStarted to that
     * one.
     */
    @Test
    public void customerServiceIsCalledFromTheMapMenu() {
        DetailsFragment6 map = mapPage();
        callCustomerService(map);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(map.getActivity()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        callCustomerService(map);
        assertEquals("tel:4000000000", nextStarted().getDataString());
    }

    @Test
    public void inTransitWaybillShowsItsNodesAndLatestPositionOnTheMap() {
        // Two trace points; the page is expected to show the location of the last one added.
        server.locations.traces.put(DRIVER, new ArrayList<>());
        server.locations.traces.get(DRIVER).add(point(31.20, 121.50, "上海市浦东新区"));
        server.locations.traces.get(DRIVER).add(point(30.60, 120.60, "浙江省嘉兴市桐乡市"));
        // its details first, as a message about it opens them
        TaskDetailsFragment.open(Robolectric.setupActivity(HomeActivity.class), task.get("id").getAsInt());
        // Details are opened first, the way a message opens them, before the map page is reached
        // through the list.
        TaskDetailsFragment details = nextPage(TaskDetailsFragment.class);
        waitUntil(() -> !text(details.getView(), R.id.task_state_text).isEmpty());
        DetailsFragment6 page = mapPage();
        // After both pages have loaded, the shared point list must hold exactly the two trace
        // points.
        assertEquals(2, LatLngListManager.getInstance().getLatLons().size());
        assertEquals("浙江省嘉兴市桐乡市", text(page.getView(), R.id.location_text));
        assertEquals("运输途中", text(page.getView(), R.id.state_text));
        View drawer = page.getView().findViewById(R.id.scrollView);
        assertNotNull(withText(drawer, "浙江省 杭州市 西湖区 1号 "));
    }
}
