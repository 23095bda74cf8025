/*
 * Drives the shipper app under Robolectric through its waybill release form against the test
 * server in `server`, checking either the toast the app shows or the task JSON the server stored.
 * The helpers build on one another: home signs in and starts HomeActivity, openForm pages to
 * DispatchOrderFragment, addNode and pick fill the node page and its popup wheels, and release or
 * releaseAgreeing press the button and advance the main looper. Each test opens the form itself;
 * the last one seeds a task on the server and edits it from its details page.
 */
package com.belrera.shipper.release;

import android.app.Instrumentation;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrera.shipper.AppTest;
import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.release.ui.AddCargoFragment;
import com.belrera.shipper.release.ui.CargoInfoFragment;
import com.belrera.shipper.release.ui.DispatchOrderFragment;
import com.belrera.shipper.release.ui.DispatchedFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.TaskApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publish a waybill from Home tab 0, its route nodes, and editing it from its details.
 */
public class PublishJobsTest extends AppTest {
    /**
     * Registered and verified by home(); the edit test also seeds its task under this number so
     * the signed-in user's task list shows it.
     */
    private static final String MOBILE = "13800000002";
    /** Indexes in the stand-in's areas: 上海市 浦东新区, 浙江省 杭州市 西湖区, 浙江省 温州市 鹿城区. */
    private static final int[] PUDONG = {1, 0, 3}, XIHU = {3, 0, 2}, LUCHENG = {3, 1, 0};

    /**
     * The account is added and verified before signIn, and HomeActivity is built through setup()
     * only afterwards, so the activity starts with the signed-in session.
     */
    private HomeActivity home() {
        server.accounts.addUser(MOBILE);
        server.accounts.verify(MOBILE);
        signIn(MOBILE);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Home tab 0 → the fixed-price (ll2) or bidding (ll3) form. */
    private DispatchOrderFragment openForm(int button) {
        HomeActivity home = home();
        click(home.findViewById(button));
        // The clicked button moves the app to the form, so the test continues from the
        // DispatchOrderFragment page it returns.
        return nextPage(DispatchOrderFragment.class);
    }

    /**
     * Casts the found view to ClassifyBoxEditView and sets its content, so the id must name that
     * widget or a ClassCastException follows.
     */
    private static void content(View page, int id, String text) {
        ((ClassifyBoxEditView) page.findViewById(id)).setContent(text);
    }

    /** Picks in the popup the app shows, waiting for it when the app first asks the stand-in. */
    private static void pick(Runnable open, int... items) {
        // The popup shown before opening is recorded so the wait ends only when a new popup
        // appears, not on one left over from an earlier pick.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        open.run();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        // items[i] sets wheel i in order, so at most three items fit; PUDONG {1, 0, 3} sets
        // options1 to 1, options2 to 0 and options3 to 3, and with no items the wheels keep their
        // defaults.
        int[] wheels = {R.id.options1, R.id.options2, R.id.options3};
        for (int i = 0; i < items.length; i++) {
            ((WheelView) popup().findViewById(wheels[i])).setCurrentItem(items[i]);
        }
        click(popup().findViewById(R.id.btnSubmit));
    }

    /** Adds a loading or unloading node: place, address, time (now), 10 t, and back on the form. */
    private static void addNode(DispatchOrderFragment form, int button, int[] place) {
        // The button decides the node type: add_click_view adds a loading node and add_xie_view an
        // unloading node, the latter listed as 卸货点.
        click(form.getView().findViewById(button));
        View node = nextPage(AddCargoFragment.class).getView();
        pick(() -> click(node.findViewById(R.id.location_parent)), place);
        content(node, R.id.address_parent, "1号");
        // No items are passed, so the time popup is submitted with its default time.
        pick(() -> click(node.findViewById(R.id.time_parent)));
        content(node, R.id.weight_parent, "10");
        click(node.findViewById(R.id.save_btn));
        // The node page has been saved; returnTo brings the form back so the caller finds its
        // views again.
        returnTo(form);
    }

    /** Cargo 活羊 (live animals) and their truck type 活体高栏, whose freight the app computes. */
    private static void liveAnimalCargoAndTruck(View form) {
        // The cargo gets only a typed name, while the truck is chosen through its popup with every
        // wheel left at its default.
        click(form.findViewById(R.id.info_parent));
        View cargo = nextPage(CargoInfoFragment.class).getView();
        content(cargo, R.id.name, "活羊");
        click(cargo.findViewById(R.id.save_btn));
        click(form.findViewById(R.id.car_parent));
        View car = nextPage(CargoInfoFragment.class).getView();
        pick(() -> click(car.findViewById(R.id.name)));
        click(car.findViewById(R.id.save_btn));
    }

    /**
     * The five seconds are simulated main-looper time, letting the work posted after the click run
     * before the test asserts anything.
     */
    private static void release(View form) {
        click(form.findViewById(R.id.release_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Releases a waybill that needs no invoice: the app first has its disclaimer agreed to. */
    private static void releaseAgreeing(View form) {
        // After 同意 is chosen the looper is idled again, so whatever runs after agreeing finishes
        // before the caller checks toasts or server state.
        release(form);
        choose("同意");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Loading at PUDONG and unloading at XIHU. The price page already holds 1234 before anything
     * is typed, and that same value is posted. Because an invoice is chosen, plain release() is
     * used with no agreement step.
     */
    @Test
    public void fixedPriceWaybillIsPricedByDrivingDistanceAndPublished() {
        DispatchOrderFragment form = openForm(R.id.ll2);
        View root = form.getView();
        addNode(form, R.id.add_click_view, PUDONG);
        addNode(form, R.id.add_xie_view, XIHU);
        liveAnimalCargoAndTruck(root);

        click(root.findViewById(R.id.price_parent));
        View price = nextPage(CargoInfoFragment.class).getView();
        assertEquals("1234", ((ClassifyBoxEditView) price.findViewById(R.id.name)).getContent());
        click(price.findViewById(R.id.type));
        choose("需要发票");
        click(price.findViewById(R.id.save_btn));
        click(root.findViewById(R.id.temperature_parent));
        choose("有");
        ((EditText) root.findViewById(R.id.erp_no_edit)).setText("ERP001");
        release(root);

        // The request completes asynchronously, so the test waits for the server to hold exactly
        // one task.
        waitUntil(() -> server.tasks.tasks.size() == 1);
        JsonObject task = server.tasks.tasks.get(0);
        assertEquals(1234, task.get("price").getAsInt());
        assertEquals(8888, task.get("cargo_type_id").getAsInt());
        assertEquals("活体高栏", task.getAsJsonObject("plan_truck_type").get("type").getAsString());
        assertEquals("浦东新区", task.getAsJsonArray("task_nodes").get(0).getAsJsonObject().get("county_name").getAsString());
        assertEquals(172, task.getAsJsonArray("task_nodes").get(1).getAsJsonObject().get("distance").getAsInt());
        assertEquals(1, task.get("need_invoice").getAsInt());
        assertEquals("ERP001", task.get("erp_no").getAsString());
        // The stored task has status 2, the status the edit test gives its seeded task when an
        // edit must be accepted.
        assertEquals(2, task.get("status").getAsInt());
        // The confirmation page shows 运单号 followed by the task_id the server assigned.
        View done = nextPage(DispatchedFragment.class).getView();
        assertEquals("运单号 " + task.get("task_id").getAsString(), text(done, R.id.order_num));
    }

    /**
     * Each release attempt is rejected by one check at a time, in this order: cargo, temperature,
     * node count, type of the last node, node completeness; only the final attempt reaches the
     * server.
     */
    @Test
    public void formChecksSendNothingUntilTheWaybillIsComplete() {
        DispatchOrderFragment form = openForm(R.id.ll2);
        View root = form.getView();
        release(root);
        assertEquals("请选择货物信息", ShadowToast.getTextOfLatestToast());

        click(root.findViewById(R.id.info_parent));
        View cargo = nextPage(CargoInfoFragment.class).getView();
        content(cargo, R.id.name, "牛肉、羊肉");
        // The form then shows the typed name joined with the picked type, 牛肉、羊肉、水产, while the
        // posted cargo_name keeps only 牛肉、羊肉.
        click(cargo.findViewById(R.id.select_spll));
        click(cargo.findViewById(R.id.save_btn));
        assertEquals("请填写完整信息~", ShadowToast.getTextOfLatestToast());
        pick(() -> click(cargo.findViewById(R.id.type)), 1);
        click(cargo.findViewById(R.id.save_btn));
        assertEquals("牛肉、羊肉、水产", text(root, R.id.cargo_info));

        click(root.findViewById(R.id.price_parent));
        // The price page refuses to open until both cargo and truck are set.
        assertEquals("请先选择货物信息和车辆要求", ShadowToast.getTextOfLatestToast());
        click(root.findViewById(R.id.car_parent));
        View car = nextPage(CargoInfoFragment.class).getView();
        // Wheel indexes 1 and 1 give the truck text 厢式、9.6 米 checked below.
        pick(() -> click(car.findViewById(R.id.name)), 1, 1);
        click(car.findViewById(R.id.save_btn));
        assertEquals("厢式、9.6 米", text(root, R.id.car_info));
        afterDoubleClickWindow();
        click(root.findViewById(R.id.price_parent));
        View price = nextPage(CargoInfoFragment.class).getView();
        content(price, R.id.name, "2000");
        click(price.findViewById(R.id.type));
        choose("不需要发票");
        click(price.findViewById(R.id.save_btn));
        ((EditText) root.findViewById(R.id.erp_no_edit)).setText("ERP002");
        afterDoubleClickWindow();
        release(root);
        assertEquals("请选择温度要求", ShadowToast.getTextOfLatestToast());

        click(root.findViewById(R.id.temperature_parent));
        choose("无");
        afterDoubleClickWindow();
        // With a temperature chosen but no route nodes, release reports 信息填写不完整~.
        releaseAgreeing(root);
        assertEquals("信息填写不完整~", ShadowToast.getTextOfLatestToast());

        addNode(form, R.id.add_click_view, PUDONG);
        afterDoubleClickWindow();
        releaseAgreeing(root);
        assertEquals("最后路线节点必须是卸货点~", ShadowToast.getTextOfLatestToast());
        assertTrue(server.tasks.tasks.isEmpty());

        // An unloading node at LUCHENG after the PUDONG loading node fails the completeness check
        // and nothing is sent.
        addNode(form, R.id.add_xie_view, LUCHENG);
        afterDoubleClickWindow();
        releaseAgreeing(root);
        assertEquals("装卸货点信息不完整~", ShadowToast.getTextOfLatestToast());
        assertTrue(server.tasks.tasks.isEmpty());
        RecyclerView nodes = root.findViewById(R.id.recycler_view);
        // Deletes the LUCHENG node at index 1, leaving only the PUDONG loading node before XIHU is
        // added.
        click(listItem(nodes, 1).findViewById(R.id.btnDelete));

        addNode(form, R.id.add_xie_view, XIHU);
        afterDoubleClickWindow();
        releaseAgreeing(root);
        waitUntil(() -> server.tasks.tasks.size() == 1);
        assertEquals("牛肉、羊肉", server.tasks.tasks.get(0).get("cargo_name").getAsString());
        JsonObject unloading = server.tasks.tasks.get(0).getAsJsonArray("task_nodes").get(1).getAsJsonObject();
        // The PUDONG to XIHU pair yields distance 172, the same as in the first test.
        assertEquals(172, unloading.get("distance").getAsInt());
    }

    /**
     * The bidding form's deadline picker is opened and cancelled, then the activity is paused as
     * it would be while the node page covers it; picking the node's time must not fill the
     * deadline.
     */
    @Test
    public void biddingDeadlineTakesOnlyTheTimeOfItsOwnPicker() {
        DispatchOrderFragment form = openForm(R.id.ll3);
        View root = form.getView();
        click(root.findViewById(R.id.bid_price_end_time_parent));
        click(popup().findViewById(R.id.btnCancel));
        // the node page covers the form while the node's time is picked
        new Instrumentation().callActivityOnPause(form.getActivity());
        addNode(form, R.id.add_click_view, PUDONG);
        assertEquals("", text(root, R.id.bid_price_end_time_info));
        afterDoubleClickWindow();
        click(root.findViewById(R.id.bid_price_end_time_parent));
        click(popup().findViewById(R.id.btnSubmit));
        // Only the leading "20" is checked, so the deadline is shown filled without its exact
        // value being pinned.
        assertTrue(text(root, R.id.bid_price_end_time_info).startsWith("20"));
    }

    /**
     * Saving an empty node reports the missing fields one per attempt: location, then time, then
     * weight or volume.
     */
    @Test
    public void routeNodesAreCheckedThenEditedAndDeletedInTheForm() {
        DispatchOrderFragment form = openForm(R.id.ll2);
        View root = form.getView();
        click(root.findViewById(R.id.add_click_view));
        View node = nextPage(AddCargoFragment.class).getView();
        click(node.findViewById(R.id.save_btn));
        assertEquals("请选择装货位置~", ShadowToast.getTextOfLatestToast());
        pick(() -> click(node.findViewById(R.id.location_parent)), PUDONG);
        afterDoubleClickWindow();
        click(node.findViewById(R.id.save_btn));
        assertEquals("请填写装货时间~", ShadowToast.getTextOfLatestToast());
        pick(() -> click(node.findViewById(R.id.time_parent)));
        afterDoubleClickWindow();
        click(node.findViewById(R.id.save_btn));
        assertEquals("重量和体积需要至少录入一项~", ShadowToast.getTextOfLatestToast());
        content(node, R.id.weight_parent, "10");
        afterDoubleClickWindow();
        click(node.findViewById(R.id.save_btn));
        returnTo(form);
        RecyclerView nodes = root.findViewById(R.id.recycler_view);
        // The row repeats 上海市 for both levels and ends with a trailing space.
        assertEquals("上海市 上海市 浦东新区 ", text(listItem(nodes, 0), R.id.address));
        assertEquals("10.0", text(root, R.id.weight_view));

        // Tapping the row reopens the node page for that node; saving replaces its weight rather
        // than adding a node, so the form shows 12.0.
        click(listItem(nodes, 0).findViewById(R.id.parent_view));
        View edit = nextPage(AddCargoFragment.class).getView();
        content(edit, R.id.weight_parent, "12");
        click(edit.findViewById(R.id.save_btn));
        returnTo(form);
        assertEquals("12.0", text(root, R.id.weight_view));

        addNode(form, R.id.add_xie_view, XIHU);
        assertEquals("卸货点", text(listItem(nodes, 1), R.id.type));
        click(listItem(nodes, 1).findViewById(R.id.btnDelete));
        // After the unloading node at index 1 is deleted, only the loading node remains.
        assertEquals(1, nodes.getAdapter().getItemCount());
    }

    /**
     * Freight for live animals needs a loading and an unloading node before the price page opens;
     * with LUCHENG as the loading point the coordinate lookup fails, unlike the PUDONG to XIHU
     * route priced in the first test.
     */
    @Test
    public void liveAnimalFreightNeedsBothNodesAtPlacesTheMapKnows() {
        DispatchOrderFragment form = openForm(R.id.ll2);
        View root = form.getView();
        liveAnimalCargoAndTruck(root);
        click(root.findViewById(R.id.price_parent));
        assertEquals("请先添加装卸货点", ShadowToast.getTextOfLatestToast());
        addNode(form, R.id.add_click_view, LUCHENG);
        afterDoubleClickWindow();
        click(root.findViewById(R.id.price_parent));
        assertEquals("请添加卸货点", ShadowToast.getTextOfLatestToast());

        addNode(form, R.id.add_xie_view, XIHU);
        afterDoubleClickWindow();
        click(root.findViewById(R.id.price_parent));
        // The lookup runs asynchronously, so the test waits for the toast, and no activity is
        // started afterwards.
        waitForToast("获取装卸货点坐标出错");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void publishedWaybillIsEditedFromItsDetails() {
        HomeActivity home = home();
        // Later lines change status on this object to steer the server's answer and read the saved
        // edit back from it.
        JsonObject task = server.tasks.add(MOBILE, TaskApi.TYPE_FIXED_PRICE, 2);
        task.addProperty("need_invoice", 0);
        click(home.findViewById(R.id.home_tab_manager));
        RecyclerView[] list = new RecyclerView[1];
        // The one-element array lets the lambda store the list it finds, because the list only
        // appears once the manager tab has loaded one item.
        waitUntil(() -> (list[0] = home.findViewById(R.id.recycler_view)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1);
        click(listItem(list[0], 0));
        TaskDetailsFragment details = nextPage(TaskDetailsFragment.class);
        View more = details.getActivity().findViewById(R.id.right_icon_menu);
        // Details load asynchronously, so the menu is used only after it is visible and the state
        // text is filled.
        waitUntil(() -> more.getVisibility() == View.VISIBLE && !text(details.getView(), R.id.task_state_text).isEmpty());
        click(more);
        choose("修改");

        View form = nextPage(DispatchOrderFragment.class).getView();
        // The form opens prefilled from the task, and its button reads 保存修改 instead of releasing.
        assertEquals("冻肉、冻肉", text(form, R.id.cargo_info));
        assertEquals("保存修改", text(form, R.id.release_text));
        click(form.findViewById(R.id.car_parent));
        View car = nextPage(CargoInfoFragment.class).getView();
        // The truck is changed to wheels 1 and 0 and then reopened and saved unchanged; the price
        // page is saved as it stands.
        pick(() -> click(car.findViewById(R.id.name)), 1, 0);
        click(car.findViewById(R.id.save_btn));
        afterDoubleClickWindow();
        click(form.findViewById(R.id.car_parent));
        click(nextPage(CargoInfoFragment.class).getView().findViewById(R.id.save_btn));
        afterDoubleClickWindow();
        click(form.findViewById(R.id.price_parent));
        click(nextPage(CargoInfoFragment.class).getView().findViewById(R.id.save_btn));
        click(form.findViewById(R.id.hui_parent));
        choose("需要回单");
        ((EditText) form.findViewById(R.id.erp_no_edit)).setText("ERP009");
        // Status 3 makes the server refuse the edit with the toast below; status 2 then lets the
        // same edit through.
        task.addProperty("status", 3);
        releaseAgreeing(form);
        waitForToast("运单已有承运方出价或承运，不能修改");
        task.addProperty("status", 2);
        afterDoubleClickWindow();
        releaseAgreeing(form);
        waitForToast("修改成功");
        // The edit updates the existing task in place: still one task, need_reply and erp_no
        // changed, need_invoice kept at 0, and a truck length of 4.2.
        assertEquals(1, server.tasks.tasks.size());
        assertEquals(1, task.get("need_reply").getAsInt());
        assertEquals("ERP009", task.get("erp_no").getAsString());
        assertEquals(0, task.get("need_invoice").getAsInt());
        assertEquals(4.2, task.getAsJsonObject("plan_truck_type").get("length").getAsDouble(), 0);
    }
}
