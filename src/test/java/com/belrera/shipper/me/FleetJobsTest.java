/*
 * Drives the truck and driver management pages of the Me tab for a verified, signed-in user,
 * checking each step against the server's in-memory trucks, drivers and pictures. Trucks are added
 * through the form by picking generated licence photos, whose fields the recognition service reads
 * back into the form; the tests then review, resubmit, disable, filter and delete them. Drivers
 * are looked up by name and mobile, bound or pre-bound, then disabled and deleted. Each list is
 * reached through openTrucks or openDrivers, which reopen the manager page and wait until its
 * first tab shows the expected number of rows.
 */
package com.belrera.shipper.me;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrera.shipper.AppTest;
import com.belrera.shipper.R;
import com.belrera.shipper.common.manager.DictManager;
import com.belrera.shipper.common.ui.DictFragment;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.me.ui.MeFragment;
import com.belrera.shipper.me.ui.agent.AddCarFragment;
import com.belrera.shipper.me.ui.agent.AddCarHangFragment;
import com.belrera.shipper.me.ui.agent.AddDriverHangFragment;
import com.belrera.shipper.me.ui.agent.CarManagerFragment;
import com.belrera.shipper.me.ui.agent.DriverManagerFragment;

import com.galbelio.navigation.Navigation;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import backend.DriverApi;
import backend.TruckApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the Me tab: the trucks and the drivers a user manages.
 */
public class FleetJobsTest extends AppTest {
    private static final String MOBILE = "13800000030";
    private MeFragment me;

    /**
     * Before each test a verified user is signed in, and the dictionaries are loaded before the Me
     * tab opens.
     */
    @Before
    public void openMe() {
        server.accounts.addUser(MOBILE);
        server.accounts.verify(MOBILE);
        signIn(MOBILE);
        // the dictionaries the app loads as it starts, which was before the stand-in ran
        DictManager.getInstance().loadAll();
        // The wait lasts until the vehicleType entry is cached, so the dictionary is already
        // present when a test reaches the truck form.
        waitUntil(() -> DictManager.getInstance().mCacheMap.containsKey("vehicleType"));
        me = homeTab(R.id.home_tab_me, MeFragment.class);
    }

    /** The first of the two list tabs of a page, once its list shows count rows. */
    private static View firstTab(Fragment page, int count) {
        // Among the child fragments, the one whose index argument is 0 is taken as the first tab;
        // if several had 0, the last one would be kept.
        Fragment tab = null;
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            tab = child.getArguments().getInt("index") == 0 ? child : tab;
        }
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // The wait is for exactly count rows, so a count of 0 checks that a list has emptied, and
        // a stale list with an extra row keeps the wait going.
        waitUntil(() -> list.getChildCount() == count);
        return tab.getView();
    }

    private View openDrivers(int count) {
        // Waits out the double-click window, because the manager page is often reopened shortly
        // after earlier clicks.
        afterDoubleClickWindow();
        click(me.getView().findViewById(R.id.driver_parent));
        return firstTab(nextPage(DriverManagerFragment.class), count);
    }

    private static View row(View tab) {
        // Only the first row is read; it is null when the list is empty, which the deletion checks
        // rely on.
        return ((RecyclerView) tab.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    private static void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A licence photo: its fields written in the grey block strip the recognition stand-in reads. */
    private static String licencePhoto(String fields) throws IOException {
        // A trailing NUL marks the end of the text, and in UTF-8 each Chinese character takes
        // three bytes.
        byte[] text = (fields + "\0").getBytes(StandardCharsets.UTF_8);
        // 256 pixels across hold 32 blocks of 8 pixels, which is 16 bytes per block row; 20 bytes,
        // for example, give (20 / 16 + 1) * 8 = 16 pixels of height.
        BufferedImage image = new BufferedImage(256, (text.length / 16 + 1) * 8, BufferedImage.TYPE_INT_RGB);
        for (int b = 0; b < text.length * 2; b++) {
            // An even b takes the high four bits of byte b / 2, and an odd b takes the low four;
            // multiplying by 17 spreads 0..15 over 0..255, so 10 becomes 170.
            int grey = (b % 2 == 0 ? text[b / 2] >> 4 & 15 : text[b / 2] & 15) * 17;
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    // Block b is drawn at column b % 32 and block row b / 32, so b = 33 lands at x
                    // 8, y 8; multiplying by 0x010101 gives red, green and blue the same value.
                    image.setRGB(b % 32 * 8 + x, b / 32 * 8 + y, grey * 0x010101);
                }
            }
        }
        // The image is written as a JPEG to a temporary file, whose path is what the album result
        // carries.
        File photo = File.createTempFile("licence", ".jpg");
        ImageIO.write(image, "jpg", photo);
        return photo.getPath();
    }

    /** Picks a photo from the album for an upload view of a page. */
    private static void pickPhoto(Fragment page, int uploadView, String path) {
        // The upload button sits inside the upload view, and its menu dialog offers the album
        // item.
        click(page.getView().findViewById(uploadView).findViewById(R.id.upload));
        View album = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        // The item's text view is not the clickable part, so its parent is clicked.
        click((View) album.getParent());
        // The started album intent is answered the way the image selector does it, with the path
        // in select_result.
        Intent pick = nextStarted();
        ArrayList<String> selected = new ArrayList<>();
        selected.add(path);
        shadowOf(page.getActivity()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", selected));
    }

    private static void type(View page, int field, String text) {
        // A form field is either a plain EditText or a widget whose edit box is value_view.
        View view = page.findViewById(field);
        ((EditText) (view instanceof EditText ? view : view.findViewById(R.id.value_view))).setText(text);
    }

    private View openTrucks(int count) {
        afterDoubleClickWindow();
        click(me.getView().findViewById(R.id.car_parent));
        return firstTab(nextPage(CarManagerFragment.class), count);
    }

    /** Adds a 4.2 m box truck through the form, its licence read by the recognition service. */
    private void addTruck() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calling openTrucks(0) here also checks that the list starts empty.
        click(openTrucks(0).findViewById(R.id.add_view));
        AddCarFragment form = nextPage(AddCarFragment.class);
        View page = form.getView();
        pickPhoto(form, R.id.driving_license_home_view, licencePhoto("number=沪A12345\nvin=LFV2A21K8D4123456\n"
                + "issuing_organizations=上海市公安局交通警察总队\nvehicle_type=轻型厢式货车\nissue_date=2020-05-01\n"
                + "register_date=2020-04-20\nowner=示例冷链\nuse_character=货运"));
        // The VIN appearing in its field shows that the front photo was recognised and the form
        // was filled from it.
        waitUntil(() -> "LFV2A21K8D4123456".equals(((ItemEditView) page.findViewById(R.id.vin_view)).getText()));
        pickPhoto(form, R.id.driving_license_second_view, licencePhoto(
                "check_expire=2027-04-30\ngross_mass=4495\nvehicle_tonnage=1495\nvehicle_energy_type=柴油"));
        // The inspection expiry appearing does the same for the back photo.
        waitUntil(() -> "2027-04-30".equals(((ItemSelectView) page.findViewById(R.id.check_expire_select_view)).getText()));

        // The second vehicle type on the wheel is the one the list row is later expected to show
        // as 厢式.
        click(page.findViewById(R.id.car_type_select_view));
        View picker = waitForPopup();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(1);
        click(picker.findViewById(R.id.btnSubmit));
        click(page.findViewById(R.id.vehicle_plate_color_view));
        RecyclerView colours = nextPage(DictFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> colours.getChildCount() > 0);
        // The first plate colour on the dictionary page; the server is later expected to store its
        // code as 1.
        click(colours.getChildAt(0));
        type(page, R.id.road_transport_certificate_number_view, "310000123456");
        // The length typed here is the 4.2 that the list row shows.
        type(page, R.id.et_vehiclelength, "4.2");
        type(page, R.id.et_vehiclewidth, "2.1");
        type(page, R.id.et_vehicleheight, "2.3");
        type(page, R.id.vehicle_license_no_view, "310000000001");
        click(page.findViewById(R.id.btn));
        // The form finishing its activity marks a successful save.
        waitUntil(() -> form.getActivity().isFinishing());
    }

    /** Filters a truck list by the status at an index of the status picker (审核通过, 待审核, 审核未通过, 证照过期, 已停用). */
    private static void filterByStatus(View tab, int status) {
        afterDoubleClickWindow();
        click(tab.findViewById(R.id.tab_3));
        View picker = waitForPopup();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(status);
        click(picker.findViewById(R.id.btnSubmit));
    }

    @Test
    public void truckAddedWithItsLicenceReadShowsPendingReview() throws IOException {
        addTruck();
        View row = row(openTrucks(1));
        assertEquals("沪A12345", text(row, R.id.plate_num_view));
        // The row joins the type name and the length typed in the form.
        assertEquals("厢式，4.2 米", text(row, R.id.hint));
        assertEquals("待审核", text(row, R.id.state_view));
        JsonObject truck = server.trucks.trucks.get(0);
        // The server stores codes rather than labels: the picked type, the recognised energy type
        // 柴油 and the picked colour are each checked by their code.
        assertEquals("H31", truck.get("vehicle_type").getAsString());
        assertEquals("B", truck.get("vehicle_energy_type").getAsString());
        assertEquals("1", truck.get("vehicle_plate_color_code").getAsString());
        // The picture id of the back photo must be one that the server stored.
        assertTrue(server.pictures.pictures.containsKey(truck.get("pic_license2").getAsJsonObject().get("id").getAsInt()));
    }

    @Test
    public void rejectedTruckShowsTheReasonIsResubmittedThenDisabledAndRemoved() throws IOException {
        addTruck();
        JsonObject truck = server.trucks.trucks.get(0);
        int photo = truck.getAsJsonObject("pic_license1").get("id").getAsInt();
        // Rejecting the truck on the server gives its row the failed status and gives the form its
        // reason.
        server.trucks.review(truck.get("id").getAsInt(), false, "行驶证照片不清晰");
        View row = row(openTrucks(1));
        assertEquals("审核未通过", text(row, R.id.state_view));
        click(row.findViewById(R.id.parent_view));
        AddCarFragment form = nextPage(AddCarFragment.class);
        // Opening a rejected row loads the form together with the rejection reason.
        waitUntil(() -> "行驶证照片不清晰".equals(text(form.getView(), R.id.reject_title_view)));
        type(form.getView(), R.id.road_transport_certificate_number_view, "310000654321");
        click(form.getView().findViewById(R.id.btn));
        waitUntil(() -> form.getActivity().isFinishing());
        assertEquals(TruckApi.PENDING, truck.get("status").getAsInt());
        assertEquals("310000654321", truck.get("road_transport_certificate_number").getAsString());
        // The resubmission keeps the front licence picture that is already stored.
        assertEquals(photo, truck.getAsJsonObject("pic_license1").get("id").getAsInt());

        click(row(openTrucks(1)).findViewById(R.id.btnStop));
        confirm();
        waitUntil(() -> truck.get("status").getAsInt() == TruckApi.DISABLED);
        View tab = openTrucks(1);
        assertEquals("已停用", text(row(tab), R.id.state_view));
        // Filter 0 (passed review) hides the disabled truck, and filter 4 (disabled) brings it
        // back.
        filterByStatus(tab, 0);
        waitUntil(() -> row(tab) == null);
        filterByStatus(tab, 4);
        waitUntil(() -> row(tab) != null);
        click(row(tab).findViewById(R.id.btnDelete));
        confirm();
        waitUntil(() -> row(tab) == null);
        // Reopening the page with a count of 0 confirms that the deletion took effect on the
        // server and not only on screen.
        openTrucks(0);
    }

    @Test
    public void affiliatedTruckPageTakesThePlatePrefix() {
        Navigation.navigationOpen(me.getContext(), AddCarHangFragment.class);
        View page = nextPage(AddCarHangFragment.class).getView();
        click(page.findViewById(R.id.btn_pop));
        // Index 2 of the prefix wheel is expected to put 沪 into the plate field.
        View picker = waitForPopup();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(2);
        click(picker.findViewById(R.id.btnSubmit));
        assertEquals("沪", text(page, R.id.car_address));
    }

    private static void queryDriver(View page, String name, String mobile) {
        ((EditText) page.findViewById(R.id.edit_text)).setText(name);
        ((EditText) page.findViewById(R.id.name_edit_text)).setText(mobile);
        afterDoubleClickWindow();
        click(page.findViewById(R.id.btn));
    }

    @Test
    public void driverFoundByNameAndMobileIsBound() {
        server.drivers.addDriver("赵六", "13700000001");
        click(openDrivers(0).findViewById(R.id.add_view));
        View page = nextPage(AddDriverHangFragment.class).getView();

        // A mobile with no registered driver shows the empty state, and a known mobile with the
        // wrong name shows the mismatch state; each state hides the other.
        queryDriver(page, "赵六", "13700000009");
        waitUntil(() -> ShadowToast.showedToast("该手机号尚未注册司机"));
        assertFalse(page.findViewById(R.id.un_match_parent).isShown());
        assertTrue(page.findViewById(R.id.empty_parent).isShown());
        queryDriver(page, "赵七", "13700000001");
        waitUntil(() -> ShadowToast.showedToast("司机姓名与手机号不匹配"));
        assertFalse(page.findViewById(R.id.empty_parent).isShown());
        assertTrue(page.findViewById(R.id.un_match_parent).isShown());

        queryDriver(page, "赵六", "13700000001");
        // A match fills the result with the driver's mobile before binding.
        waitUntil(() -> "13700000001".equals(text(page, R.id.phone_state_1)));
        click(page.findViewById(R.id.add_btn));
        waitUntil(() -> ShadowToast.showedToast("添加成功"));

        View tab = openDrivers(1);
        assertEquals("赵六", text(row(tab), R.id.name));
        // A driver bound this way is listed as certified.
        assertEquals("已认证", text(row(tab), R.id.state_view));
        click(row(tab).findViewById(R.id.parent_view));
        // Clicking the row opens a dialog that shows the same status.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已认证", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.hint_state_3));

        EditText keyword = tab.findViewById(R.id.keyword_edit);
        keyword.setText("钱");
        // The keyword search runs on the IME search action; no driver matches 钱, so the list
        // empties.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> row(tab) == null);
    }

    @Test
    public void unregisteredDriverIsPreBoundThenDisabledAndRemoved() {
        click(openDrivers(0).findViewById(R.id.add_view));
        View page = nextPage(AddDriverHangFragment.class).getView();
        queryDriver(page, "钱七", "13700000002");
        waitUntil(() -> ShadowToast.showedToast("该手机号尚未注册司机"));
        // A mobile with no registered driver can still be bound ahead of registration.
        click(page.findViewById(R.id.before_again_btn));
        waitUntil(() -> ShadowToast.showedToast("添加成功，司机注册后生效"));

        View unregistered = row(openDrivers(1));
        // A pre-bound driver is listed as 未注册.
        assertEquals("未注册", text(unregistered, R.id.state_view));
        click(unregistered.findViewById(R.id.btnStop));
        confirm();
        // The server keeps each user's fleet under that user's id, and its first entry is the
        // pre-bound driver.
        int user = server.users.get(MOBILE).get("id").getAsInt();
        waitUntil(() -> server.drivers.fleets.get(user).get(0).get("status").getAsInt() == DriverApi.DISABLED);
        View tab = openDrivers(1);
        assertEquals("已停用", text(row(tab), R.id.state_view));

        click(row(tab).findViewById(R.id.btnDelete));
        confirm();
        waitUntil(() -> row(tab) == null);
        // Reopening the page with an empty list confirms that the server removed the driver.
        openDrivers(0);
    }
}
