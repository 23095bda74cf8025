/*
 * Covers the shipper's waybill work from Home tab 2: listing by phase, search, details, cancel and
 * remove, bids, dispatch, contract, price change, payment, rating and customer service. Each test
 * seeds the server, reaches screens through helpers that wait for asynchronous loads, and asserts
 * on the views and on the task JSON the server changes in place. Steps taken by the carrier's side
 * go through asCarrier as real HTTP requests carrying that carrier's token, so server state moves
 * between the shipper's actions. The HomeActivity is built on first use and reused within a test.
 */
package com.belrera.shipper.manage;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrera.shipper.AppTest;
import com.belrera.shipper.R;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.detail.ui.SelectTaskPriceFragment;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.manage.ui.OrderManageFragment;
import com.belrera.shipper.manage.ui.SearchFragment;
import com.belrera.shipper.manage.ui.WaybillTabFragment;
import com.belrera.shipper.me.ui.SignContractFragment;
import com.belrera.shipper.release.ui.ChangePriceFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.TaskApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waybills by phase, search, details and the shipper's actions, from Home tab 2.
 */
public class WaybillJobsTest extends AppTest {
    /**
     * The shipper's account; DRIVER and COMPANY are the two carrier accounts that apply, bid and
     * assign.
     */
    private static final String MOBILE = "13800000004";
    private static final String DRIVER = "13900000001";
    private static final String COMPANY = "13900000002";

    /**
     * Every test starts signed in as a verified shipper.
     */
    @Before
    public void verifiedShipper() {
        server.accounts.addUser(MOBILE);
        server.accounts.verify(MOBILE);
        signIn(MOBILE);
    }

    private HomeActivity home;

    /**
     * Built on first call and then reused; JUnit makes a new test instance per test method, so
     * each test gets its own activity.
     */
    private HomeActivity home() {
        return home != null ? home : (home = Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    /** A carrier's request to a carrier-side endpoint, as the carrier's app sends it. */
    private JsonObject asCarrier(String mobile, String url, String json) throws IOException {
        // POSTs the JSON body as UTF-8 with the carrier's bearer token from server.login and
        // parses the reply as a JSON object. An error status makes getInputStream throw, which
        // fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + server.login(mobile));
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** Home tab 2, the waybill list under a tab title, once it has loaded. */
    private static RecyclerView tab(HomeActivity home, String title) {
        // Taps the home tab every time so the helper works from whichever tab is open.
        click(home.findViewById(R.id.home_tab_manager));
        View[] titles = new View[1];
        // Waits until the indicator exists and carries the wanted title.
        waitUntil(() -> (titles[0] = home.findViewById(R.id.tab_indicator)) != null && withText(titles[0], title) != null);
        click(withText(titles[0], title));
        WaybillTabFragment[] shown = new WaybillTabFragment[1];
        waitUntil(() -> (shown[0] = shownTab(home)) != null);
        return shown[0].getView().findViewById(R.id.recycler_view);
    }

    private static WaybillTabFragment shownTab(HomeActivity home) {
        // Searches the child fragments of each top-level fragment for the WaybillTabFragment the
        // user can see; null child lists are skipped.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab != null && tab.getChildFragmentManager().getFragments() != null) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof WaybillTabFragment && page.getUserVisibleHint()) {
                        return (WaybillTabFragment) page;
                    }
                }
            }
        }
        return null;
    }

    /** The state lines of the cards a list shows. */
    private static List<String> cards(RecyclerView list) {
        // One state line per card in adapter order; each card must already be laid out for
        // listItem to return it.
        List<String> states = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            states.add(text(listItem(list, i), R.id.state_hint_view));
        }
        return states;
    }

    /** What a view draws, as Robolectric records it: the texts it writes. */
    private static String drawn(View view) {
        // Measured at an exact 1080 width with free height and then laid out, so drawing produces
        // text. The recorded draw calls are joined one per line with a newline each, so
        // contains("x\n") matches a whole drawn text.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        Canvas canvas = new Canvas();
        view.draw(canvas);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('\n');
        }
        return texts.toString();
    }

    /** Home tab 2 → the only waybill's card → its details, loaded. */
    private TaskDetailsFragment details() {
        // Waits for exactly one card in "全部", so callers must have a single waybill.
        RecyclerView list = tab(home(), "全部");
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && listItem(list, 0) != null);
        click(listItem(list, 0));
        TaskDetailsFragment page = nextPage(TaskDetailsFragment.class);
        waitUntil(() -> !text(page.getView(), R.id.task_state_text).isEmpty());
        return page;
    }

    private static OrderManageFragment manageTab(HomeActivity home) {
        // Tapping the tab first makes sure the manage fragment has been added; if none is found,
        // the helper throws.
        click(home.findViewById(R.id.home_tab_manager));
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof OrderManageFragment) {
                return (OrderManageFragment) tab;
            }
        }
        throw new AssertionError("no waybill tab");
    }

    private static void menu(TaskDetailsFragment page, String item) {
        // The menu icon sits in the activity's title bar, not in the fragment's view.
        click(page.getActivity().findViewById(R.id.right_icon_menu));
        choose(item);
    }

    @Test
    public void waybillsAreListedUnderTheirPhase() {
        HomeActivity home = home();
        // Statuses 2, 6 and 8 are expected under "待运输", "运输中" and "已结束"; "全部" lists them here in
        // reverse order of creation.
        server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 2);
        server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 6);
        server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 8);
        String waiting = "暂时还没有承运方接受承运", moving = "承运方正在运输途中", cancelled = "该运单在运输前已被货主主动取消";

        RecyclerView all = tab(home, "全部");
        waitUntil(() -> all.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList(cancelled, moving, waiting), cards(all));
        RecyclerView before = tab(home, "待运输");
        waitUntil(() -> before.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(waiting), cards(before));
        RecyclerView during = tab(home, "运输中");
        waitUntil(() -> during.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(moving), cards(during));
        RecyclerView after = tab(home, "已结束");
        waitUntil(() -> after.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(cancelled), cards(after));
    }

    @Test
    public void searchFindsWaybillsByKeyword() {
        HomeActivity home = home();
        // Only the first waybill's cargo is renamed, so the keyword matches one of the two.
        server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 2).addProperty("cargo_name", "牛奶");
        server.tasks.add(MOBILE, TaskApi.TYPE_BIDDING, 2);
        click(manageTab(home).getView().findViewById(R.id.left_view_menu));
        SearchFragment search = nextPage(SearchFragment.class);
        EditText keyword = search.getView().findViewById(R.id.edit_text);
        RecyclerView found = search.getView().findViewById(R.id.recycler_view);

        keyword.setText("牛奶");
        // The keyboard's send action starts the search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("货物 牛奶 10.0 吨 20.0 立方", text(listItem(found, 0), R.id.info_view));

        keyword.setText("鲜花");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A keyword with no match gives a toast and the empty-list text.
        waitForToast("没有更多数据了");
        assertEquals("尚无任何运单", text(search.getView(), R.id.empty_view));
    }

    @Test
    public void detailsShowStateNodesTimelineAndDriver() throws IOException {
        JsonObject task = server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 2);
        server.tasks.addCarrier(DRIVER, "赵六", null);
        // After the carrier applies, details are expected to show contract signing, waiting for
        // the shipper.
        asCarrier(DRIVER, ConstantUrl.APPLY_TASK_URL(), "{\"task_id\":" + task.get("id") + "}");
        TaskDetailsFragment page = details();
        View root = page.getView();
        assertEquals("合同签署", text(root, R.id.task_state_text));
        assertEquals("待货主签合同", text(root, R.id.task_state_hint));

        click(root.findViewById(R.id.task_type_view));
        // The type view opens a popup of the nodes; row 1 carries the address asserted.
        RecyclerView nodes = popup().findViewById(R.id.recycler_view);
        assertEquals("浙江省 杭州市 西湖区 1号 ", text(listItem(nodes, 1), R.id.address));
        click(root.findViewById(R.id.task_state_view));
        // The timeline is drawn asynchronously, so the test waits for its first line before
        // checking the second.
        waitUntil(() -> drawn(popup().findViewById(R.id.node_progress)).contains("货主发布了运单\n"));
        assertTrue(drawn(popup().findViewById(R.id.node_progress)).contains("承运方接单\n"));

        // Granted up front so that tapping the name starts the call at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(root.findViewById(R.id.user_name_info_view));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + DRIVER, call.getDataString());
    }

    @Test
    public void cancelledWaybillMovesToTheEndedPhase() {
        JsonObject task = server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 2);
        TaskDetailsFragment page = details();
        // Moving the status to 6 behind the open page makes the cancel request refused; back at 2
        // the cancel succeeds and the server sets 8.
        task.addProperty("status", 6);
        menu(page, "取消订单");
        waitForToast("运单已开始运输，不能取消");
        task.addProperty("status", 2);
        afterDoubleClickWindow();
        menu(page, "取消订单");
        waitUntil(() -> "取消运输".equals(text(page.getView(), R.id.task_state_text)));
        assertEquals(8, task.get("status").getAsInt());
        RecyclerView ended = tab(home(), "已结束");
        waitUntil(() -> ended.getAdapter().getItemCount() == 1);
    }

    @Test
    public void removedWaybillLeavesTheLists() {
        // A waybill at status 8 is removed; the server flags it, and the ended tab then shows its
        // empty view.
        JsonObject task = server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 8);
        TaskDetailsFragment page = details();
        menu(page, "移除订单");
        confirm();
        waitUntil(() -> page.getActivity().isFinishing());
        assertTrue(task.has("removed"));
        tab(home(), "已结束");
        View empty = shownTab(home()).getView().findViewById(R.id.empty_view);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
    }

    /** A bidding waybill with bids of 2800 from a driver and 2600 from a logistics company. */
    private JsonObject biddingWaybillWithTwoBids() throws IOException {
        // Bids of 2800 and 2600; the bid list is expected to put the lower one first.
        JsonObject task = server.tasks.add(MOBILE, TaskApi.TYPE_BIDDING, 2);
        server.tasks.addCarrier(DRIVER, "赵六", null);
        server.tasks.addCarrier(COMPANY, "钱七", "顺达物流");
        asCarrier(DRIVER, ConstantUrl.BID_TASK_URL(), "{\"task_id\":" + task.get("id") + ",\"price\":2800}");
        asCarrier(COMPANY, ConstantUrl.BID_TASK_URL(), "{\"task_id\":" + task.get("id") + ",\"price\":2600}");
        return task;
    }

    @Test
    public void cheapestBidIsAcceptedFromTheBidList() throws IOException {
        JsonObject task = biddingWaybillWithTwoBids();
        TaskDetailsFragment page = details();
        assertEquals("已有2个出价", text(page.getView(), R.id.task_state_hint));
        click(page.getView().findViewById(R.id.sign_contract_btn));
        SelectTaskPriceFragment bids = nextPage(SelectTaskPriceFragment.class);
        RecyclerView list = bids.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("顺达物流", text(listItem(list, 0), R.id.name_view));
        assertEquals("赵六", text(listItem(list, 1), R.id.name_view));
        click(bids.getView().findViewById(R.id.btn));
        // Submitting with no bid chosen shows a toast at once, without a server call.
        assertEquals("请选择竞价价格", ShadowToast.getTextOfLatestToast());

        // Tapping the first bid opens the bidder's info dialog. After the dialog is closed, that
        // bid stays chosen, and submitting accepts 2600 and moves the task to 3.
        click(listItem(list, 0));
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("顺达物流", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.name));
        assertEquals("未认证", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.hint_state_3));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close_btn));
        afterDoubleClickWindow();
        click(bids.getView().findViewById(R.id.btn));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("已接受出价");
        assertEquals(3, task.get("status").getAsInt());
        assertEquals(2600, task.get("price").getAsInt());
        assertEquals("顺达物流", task.getAsJsonObject("agent_admin").get("company_name").getAsString());
    }

    @Test
    public void bidRecordsAreListedFromTheMenu() throws IOException {
        biddingWaybillWithTwoBids();
        menu(details(), "竞价记录");
        RecyclerView records = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        waitUntil(() -> records.getAdapter().getItemCount() == 2);
        assertEquals("顺达物流", text(listItem(records, 0), R.id.name_view));
        // The price row shows the bid with one decimal and the invoice note.
        assertEquals("¥2600.0含票", text(listItem(records, 0), R.id.price_view));
        assertEquals("赵六", text(listItem(records, 1), R.id.name_view));
    }

    /** A fixed-price waybill a driver has taken, put in a status. */
    private JsonObject takenWaybill(int status) throws IOException {
        // The waybill is taken at status 2 and then forced to the status the test needs.
        JsonObject task = server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 2);
        server.tasks.addCarrier(DRIVER, "赵六", null);
        asCarrier(DRIVER, ConstantUrl.APPLY_TASK_URL(), "{\"task_id\":" + task.get("id") + "}");
        task.addProperty("status", status);
        return task;
    }

    private static void confirm() {
        // Confirms the most recent alert dialog with its positive button.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void carrierAssignedByDispatchIsRejectedThenAccepted() throws IOException {
        // A dispatch waybill at status 1 that the logistics company assigns to the driver and
        // truck. Rejecting sends it back to status 1; after a second assignment and a return to
        // the page, accepting moves it to 4.
        JsonObject task = server.tasks.add(MOBILE, TaskApi.TYPE_DISPATCH, 1);
        JsonObject driver = server.tasks.addCarrier(DRIVER, "赵六", null);
        server.tasks.addCarrier(COMPANY, "钱七", "顺达物流");
        String assign = "{\"task_id\":" + task.get("id") + ",\"driver_admin_id\":" + driver.get("id")
                + ",\"truck_id\":" + driver.getAsJsonObject("driver").getAsJsonObject("truck").get("id") + "}";
        asCarrier(COMPANY, ConstantUrl.ASSIGN_TASK_URL(), assign);
        TaskDetailsFragment page = details();
        View root = page.getView();
        assertEquals("物流公司已经指派了承运车及司机", text(root, R.id.task_state_hint));
        click(root.findViewById(R.id.left_btn));
        waitForToast("您已拒绝本次承运，调度员将为您继续安排车辆");
        waitUntil(() -> "等待调度".equals(text(root, R.id.task_state_text)));
        assertEquals(1, task.get("status").getAsInt());

        asCarrier(COMPANY, ConstantUrl.ASSIGN_TASK_URL(), assign);
        // returnTo brings the details page back to the front so it reloads the new assignment.
        returnTo(page);
        waitUntil(() -> root.findViewById(R.id.double_parent).getVisibility() == View.VISIBLE);
        click(root.findViewById(R.id.right_btn));
        waitForToast("已确认承运，请签署合同");
        waitUntil(() -> "待货主签合同".equals(text(root, R.id.task_state_hint)));
        assertEquals(4, task.get("status").getAsInt());
    }

    @Test
    public void contractIsSignedThenViewedAndSignedByHand() throws IOException {
        // At status 4 the shipper signs, which adds owner_contract; the driver's signature then
        // moves the task to 5.
        JsonObject task = takenWaybill(4);
        TaskDetailsFragment page = details();
        assertEquals("签署合同", text(page.getView(), R.id.sign_contract_btn));
        click(page.getView().findViewById(R.id.sign_contract_btn));
        confirm();
        waitUntil(() -> page.getActivity().isFinishing());
        assertTrue(task.has("owner_contract"));
        asCarrier(DRIVER, ConstantUrl.SIGN_TASK_URL(), "{\"task_id\":" + task.get("id") + ",\"pic_id\":0}");
        assertEquals(5, task.get("status").getAsInt());

        menu(details(), "查看合同");
        SignContractFragment contract = nextPage(SignContractFragment.class);
        // Expects nothing logged under the PDFView tag while the contract opens.
        assertTrue(ShadowLog.getLogsForTag("PDFView").isEmpty());
        click(contract.getView().findViewById(R.id.complete_btn));
        View pad = popup();
        // Gives the signing pad a size so that the touch points below fall inside it.
        pad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 1080, 600);
        View hand = pad.findViewById(R.id.write_view);
        // A down, move and up stroke from (100,100) to (300,200) draws a line, so the pad has a
        // signature to send.
        hand.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        hand.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 300, 200, 0));
        hand.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 300, 200, 0));
        click(pad.findViewById(R.id.complete_btn));
        waitUntil(() -> contract.getActivity().isFinishing());
        int signature = task.getAsJsonObject("owner_contract").get("pic_id").getAsInt();
        // The signature's picture id must match a picture the server stored.
        assertTrue(server.pictures.pictures.containsKey(signature));
    }

    @Test
    public void priceConfirmationIsSentForTheCarrierToAnswer() throws IOException {
        // Status 11 offers a price change. An empty price is refused after the confirm dialog;
        // 3200 with a note moves the task to 12.
        JsonObject task = takenWaybill(11);
        TaskDetailsFragment page = details();
        click(page.getView().findViewById(R.id.sign_contract_btn));
        View change = nextPage(ChangePriceFragment.class).getView();
        ((ClassifyBoxEditView) change.findViewById(R.id.price)).setContent("");
        click(change.findViewById(R.id.save_btn));
        confirm();
        waitForToast("请输入运输价格");
        afterDoubleClickWindow();
        ((ClassifyBoxEditView) change.findViewById(R.id.price)).setContent("3200");
        ((EditText) change.findViewById(R.id.note_text)).setText("多装了一吨");
        click(change.findViewById(R.id.save_btn));
        confirm();
        waitForToast("已发起价格确认，等待承运方确认");
        assertEquals(12, task.get("status").getAsInt());
        assertTrue(page.getActivity().isFinishing());

        // The driver's confirmation moves the task to 13 and fixes the new price.
        asCarrier(DRIVER, ConstantUrl.CONFIRM_TASK_PRICE(), "{\"task_id\":" + task.get("id") + ",\"type\":0}");
        assertEquals(13, task.get("status").getAsInt());
        assertEquals(3200, task.get("price").getAsInt());
    }

    @Test
    public void freightIsPaidWithThePayPassword() throws IOException {
        JsonObject task = takenWaybill(13);
        // The password is checked on the client for empty and short input first; a wrong one
        // reaches the server and is refused.
        server.accounts.payPasswords.put(MOBILE, "Pay123456");
        TaskDetailsFragment page = details();
        assertEquals("发起付款", text(page.getView(), R.id.sign_contract_btn));
        click(page.getView().findViewById(R.id.sign_contract_btn));
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.pay_btn).getRootView();
        click(dialog.findViewById(R.id.pay_btn));
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.pay_password_text)).setText("12345");
        // Five characters are refused locally, before any confirm dialog.
        click(dialog.findViewById(R.id.pay_btn));
        assertEquals("支付密码必须大于6位字符", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.pay_password_text)).setText("Wrong123");
        click(dialog.findViewById(R.id.pay_btn));
        confirm();
        waitForToast("支付密码错误");
        // The refused payment leaves the task at status 13.
        assertEquals(13, task.get("status").getAsInt());

        click(page.getView().findViewById(R.id.sign_contract_btn));
        ((EditText) dialog.findViewById(R.id.pay_password_text)).setText("Pay123456");
        // The same dialog view is used for the second attempt, which moves the task to 16.
        afterDoubleClickWindow();
        click(dialog.findViewById(R.id.pay_btn));
        confirm();
        waitForToast("支付成功");
        waitUntil(() -> "支付完成".equals(text(page.getView(), R.id.task_state_text)));
        assertEquals(16, task.get("status").getAsInt());
    }

    @Test
    public void carrierIsRatedOnceThePaymentIsDone() throws IOException {
        // At status 16 the details page offers a rating; submitting without a star is refused, and
        // star_4 records a score of 4.
        JsonObject task = takenWaybill(16);
        View root = details().getView();
        click(root.findViewById(R.id.submit_btn));
        assertEquals("请评分后再提交", ShadowToast.getTextOfLatestToast());
        click(root.findViewById(R.id.star_4));
        afterDoubleClickWindow();
        click(root.findViewById(R.id.submit_btn));
        waitForToast("感谢您的评价");
        assertEquals(4, task.get("driver_admin_score").getAsInt());
        waitUntil(() -> "感谢您的评价".equals(text(root, R.id.title_view)));
        // After rating, the submit button is hidden so the carrier cannot be rated twice.
        assertEquals(View.GONE, root.findViewById(R.id.submit_btn).getVisibility());
    }

    @Test
    public void customerServiceIsCalledFromTheMenu() {
        // The same two-step call as on the map page: the first attempt only requests the
        // permission, and the second starts the call.
        server.tasks.add(MOBILE, TaskApi.TYPE_BIDDING, 2);
        TaskDetailsFragment page = details();
        menu(page, "联系客服");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        choose("客服电话：4000000000");
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(page.getActivity()).getLastRequestedPermission().requestedPermissions[0]);
        // Cleared so that nextStarted returns only the call intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        afterDoubleClickWindow();
        menu(page, "联系客服");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        choose("客服电话：4000000000");
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
