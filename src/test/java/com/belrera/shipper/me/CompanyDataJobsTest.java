/*
 * Exercises three Me-tab jobs of a verified company user: the company address book (add, list,
 * count, delete, and delete after a search), filing and viewing a complaint with a photo, and
 * saving and reloading the invoice title. Each test starts with openVerifiedMe, which records the
 * company id the server assigned; seeding and assertions use that id to find rows in the server's
 * in-memory lists. Pages are followed with open and returned to with comeBack, whose pause and
 * resume make a list page reload from the server.
 */
package com.belrera.shipper.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.me.ui.AddressFragment;
import com.belrera.shipper.me.ui.CompanyBookFragment;
import com.belrera.shipper.me.ui.ComplainAddFragment;
import com.belrera.shipper.me.ui.ComplainDetailFragment;
import com.belrera.shipper.me.ui.ComplainListFragment;
import com.belrera.shipper.common.ui.DictFragment;
import com.belrera.shipper.release.ui.InvoiceTitleFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Complaints, the company address book, the invoice title, from the Me tab.
 */
public class CompanyDataJobsTest extends MeTest {

    /**
     * The company id the server gave the verified user, set by openVerifiedMe; it ties seeded and
     * saved records to that company.
     */
    private int companyId;

    private HomeActivity openVerifiedMe() {
        server.accounts.addUser(MOBILE);
        companyId = server.accounts.verify(MOBILE).get("hz_company_id").getAsInt();
        HomeActivity home = openMe();
        // No page is opened until the area info has reached the preferences, so a page never opens
        // while that info is still empty.
        waitUntil(() -> !AccountManager.getInstance().getAreaInfoFromPrefs().isEmpty());
        return home;
    }

    /**
     * Writes an address straight into the server's list without going through the app, using one
     * id from nextId. Every location field gets the same value, so only contactor and memo tell
     * seeded rows apart.
     */
    private void seedAddress(String contactor, String memo) {
        JsonObject a = new JsonObject();
        a.addProperty("id", server.nextId());
        a.addProperty("hz_company_id", companyId);
        for (String field : new String[]{"province_name", "city_name", "county_name", "address"}) {
            a.addProperty(field, "上海市");
        }
        a.addProperty("contactor", contactor);
        a.addProperty("contact_phone", "13900000002");
        a.addProperty("memo", memo);
        server.addresses.addresses.add(a);
    }

    /**
     * Finds the server's address by memo, or returns null when no address has it; the tests use
     * memos as unique keys.
     */
    private JsonObject address(String memo) {
        for (JsonObject a : server.addresses.addresses) {
            if (a.get("memo").getAsString().equals(memo)) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void addressIsAddedListedAndDeleted() {
        HomeActivity home = openVerifiedMe();
        click(home.findViewById(R.id.book_parent));
        CompanyBookFragment book = open(CompanyBookFragment.class);
        press(book, R.id.add_address_btn);
        AddressFragment add = open(AddressFragment.class);
        press(add, R.id.btn);
        assertEquals("请选择所在位置", ShadowToast.getTextOfLatestToast());
        confirmPicker(add.getView().findViewById(R.id.location_click));
        type(add, R.id.address_edit, "浦东大道1号");
        type(add, R.id.name_edit, "李四");
        type(add, R.id.phone_edit, "13900000001");
        type(add, R.id.remark_edit, "公司三号仓库");
        afterDoubleClickWindow();
        press(add, R.id.btn);
        // The save is asynchronous, so the test waits on the server list rather than on the
        // screen.
        waitUntil(() -> address("公司三号仓库") != null);
        assertEquals(companyId, address("公司三号仓库").get("hz_company_id").getAsInt());

        comeBack(book.getActivity());
        // Pausing and resuming the book reloads it; the row joins contactor and phone with a
        // space, as in 李四 13900000001.
        waitForText(book.getView(), "李四 13900000001", true);
        comeBack(home);
        // The Me tab's count also refreshes on resume, and reads 1 个 for the single saved address.
        waitUntil(() -> "1 个".equals(((TextView) home.findViewById(R.id.book_count)).getText().toString()));

        // The delete button sits in the row that holds the memo text, so it is reached through
        // that text view's parent.
        click(((View) find(book.getView(), "公司三号仓库").getParent()).findViewById(R.id.btnDelete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForText(book.getView(), "公司三号仓库", false);
        assertTrue(server.addresses.addresses.isEmpty());

        // deleting a row found by a search deletes that row, in the platform and on the screen
        seedAddress("张三", "一号冷库");
        seedAddress("王五", "二号冷库");
        comeBack(book.getActivity());
        waitForText(book.getView(), "二号冷库", true);
        type(book, R.id.et_search_text, "王五");
        // Waiting for 一号冷库 to disappear shows that the search has filtered the list before the
        // remaining row is deleted.
        waitForText(book.getView(), "一号冷库", false);
        click(((View) find(book.getView(), "二号冷库").getParent()).findViewById(R.id.btnDelete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForText(book.getView(), "二号冷库", false);
        assertNotNull(address("一号冷库"));
        assertNull(address("二号冷库"));
        // Clearing the search brings back the full list, which must now lack the deleted row.
        type(book, R.id.et_search_text, "");
        waitForText(book.getView(), "一号冷库", true);
        assertNull(find(book.getView(), "二号冷库"));
    }

    @Test
    public void complaintIsFiledListedAndShown() throws Exception {
        HomeActivity home = openVerifiedMe();
        click(home.findViewById(R.id.complain_parent));
        ComplainListFragment list = open(ComplainListFragment.class);
        // With no complaints yet, the list shows its empty-data text, which shows that it has
        // loaded.
        waitForText(list.getView(), "尚无任何数据", true);
        click(list.mTitleView.getRightText());
        ComplainAddFragment add = open(ComplainAddFragment.class);
        press(add, R.id.submit_btn);
        // An empty form is refused with the missing-type toast.
        assertEquals("投诉类型不能为空", ShadowToast.getTextOfLatestToast());

        press(add, R.id.type_view);
        DictFragment types = open(DictFragment.class);
        // The type is chosen on the dictionary page by clicking the row that bears its text.
        clickRow(types.getView(), "运输时效");
        press(add, R.id.obj_view);
        chooseFromMenu("司机");
        confirmPicker(add.getView().findViewById(R.id.time_view));
        type(add, R.id.desc_edit, "司机迟到两小时");
        // pickPhoto answers the album picker with a real JPEG file, so the upload has bytes to
        // send.
        pickPhoto(add, add.getView().findViewById(R.id.photo_parent));
        afterDoubleClickWindow();
        press(add, R.id.submit_btn);
        waitForToast("提交成功");

        comeBack(list.getActivity());
        clickRow(list.getView(), "运输时效");
        ComplainDetailFragment detail = open(ComplainDetailFragment.class);
        waitForText(detail.getView(), "司机迟到两小时", true);
        assertNotNull(find(detail.getView(), "司机"));
        JsonObject filed = server.complaints.complaints.get(0);
        // The complaint's url must be the key of a file the server received, which links the
        // uploaded photo to the record.
        assertTrue(server.files.containsKey(filed.get("url").getAsString()));
    }

    @Test
    public void invoiceTitleIsSavedAndShownAgain() {
        HomeActivity home = openVerifiedMe();
        click(home.findViewById(R.id.invoice_title_parent));
        InvoiceTitleFragment invoice = open(InvoiceTitleFragment.class);
        press(invoice, R.id.save_btn);
        assertEquals("抬头名称不能为空", ShadowToast.getTextOfLatestToast());
        // Each field gets 值 followed by its own resource id, so every value is distinct and each
        // saved value can be traced back to its field.
        int[] fields = {R.id.name_view, R.id.no_view, R.id.address_view, R.id.phone_view, R.id.bank_name_view,
                R.id.bank_no_view, R.id.mail_full_address_view, R.id.mail_name_view, R.id.mail_phone_view, R.id.mail_email_view};
        for (int field : fields) {
            type(invoice, field, "值" + field);
        }
        confirmPicker(invoice.getView().findViewById(R.id.mail_address_view));
        afterDoubleClickWindow();
        press(invoice, R.id.save_btn);
        waitForToast("提交成功");
        // Invoice details are keyed by the company id followed by /1; company 7, for example,
        // gives the key 7/1.
        JsonObject saved = server.invoices.details.get(companyId + "/1");
        assertEquals("值" + R.id.name_view, saved.get("loop_name").getAsString());
        // The mail address is the picker's first offer, stored as province, city and district
        // joined together.
        assertEquals("北京市北京市东城区", saved.get("mail_address").getAsString());

        click(home.findViewById(R.id.invoice_title_parent));
        InvoiceTitleFragment again = open(InvoiceTitleFragment.class);
        // Reopening loads the title from the server, and the last field's value appearing shows
        // that the saved title was loaded back.
        waitForText(again.getView(), "值" + R.id.mail_email_view, true);
    }
}
