/*
 * Drives two Me-tab jobs for a user who has just been added, verified and signed in: binding a
 * receiving bank account through a branch search dialog, and following and then unfollowing a
 * departure city. Each test checks both what the screen shows and what the server recorded under
 * MOBILE, so the server's user JSON is the source of truth after every step.
 */
package com.belrera.shipper.me;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belrera.shipper.AppTest;
import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.me.ui.MeFragment;
import com.belrera.shipper.me.ui.agent.StartShipmentFragment;
import com.belrera.shipper.release.ui.BankInfoFragment;
import com.galbelio.navigation.Navigation;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * From the Me tab: the receiving bank account (its row is hidden, the page opens through Navigation)
 * and the cities followed as places of departure.
 */
public class BankAndFocusAreaJobsTest extends AppTest {
    private static final String MOBILE = "13800000020";
    private MeFragment me;

    /**
     * Runs before each test, so every test starts with the user added, verified and signed in, and
     * the Me tab open.
     */
    @Before
    public void openMe() {
        server.accounts.addUser(MOBILE);
        server.accounts.verify(MOBILE);
        signIn(MOBILE);
        me = homeTab(R.id.home_tab_me, MeFragment.class);
    }

    @Test
    public void bankAccountIsBoundAtTheBranchSearchedFor() {
        // The bank page is opened directly rather than from a row on the Me tab, and nextPage then
        // follows the page this starts.
        Navigation.navigationOpen(me.getContext(), BankInfoFragment.class);
        View page = nextPage(BankInfoFragment.class).getView();
        ((ClassifyBoxEditView) page.findViewById(R.id.bank_number)).contentView.setText("6222020200112233445");
        click(page.findViewById(R.id.bank_name_parent));
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_edit)).setText("黄陈路");
        ListView branches = search.findViewById(R.id.search_list);
        // The branch list fills asynchronously from the search text; waiting for exactly one row
        // makes position 0 the branch searched for.
        waitUntil(() -> branches.getAdapter().getCount() == 1);
        branches.performItemClick(null, 0, 0);
        assertEquals("中国工商银行上海黄陈路支行", text(page, R.id.bank_name));

        click(page.findViewById(R.id.save_btn));
        // Saving first asks for confirmation, and the positive button sends the account; the toast
        // marks the server's reply.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> ShadowToast.showedToast("保存成功"));
        JsonObject account = server.users.get(MOBILE).getAsJsonObject("wl_company");
        assertEquals("6222020200112233445", account.get("bank_account").getAsString());
        // bank_code is never typed, so its presence shows that the data of the branch picked in
        // the dialog reached the save.
        assertEquals("102290006116", account.get("bank_code").getAsString());
    }

    @Test
    public void focusAreaIsAddedAndRemoved() {
        click(me.getView().findViewById(R.id.start_parent));
        StartShipmentFragment page = nextPage(StartShipmentFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        followZhejiang(page);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("浙江省   杭州市", text(list.getChildAt(0), R.id.name));
        assertEquals(1, server.users.get(MOBILE).get("focus_area_count").getAsInt());

        // Following the same city a second time must be refused with the already-followed toast;
        // waiting out the double-click window keeps this second submit from being dropped as a
        // repeat.
        afterDoubleClickWindow();
        followZhejiang(page);
        waitUntil(() -> ShadowToast.showedToast("已关注该城市"));

        click(list.getChildAt(0).findViewById(R.id.delete));
        waitUntil(() -> list.getChildCount() == 0);
        assertEquals(0, server.users.get(MOBILE).getAsJsonArray("focus_area").size());
    }

    private static void followZhejiang(StartShipmentFragment page) {
        click(page.getView().findViewById(R.id.btn));
        // Index 3 of the first wheel is the choice that the list is then expected to show as 浙江省
        // 杭州市, with three spaces between the two names.
        View picker = waitForPopup();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(3);
        click(picker.findViewById(R.id.btnSubmit));
    }
}
