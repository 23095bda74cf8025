/*
 * Drives the Me tab's profile flows end to end against the test server, and checks both the
 * screens and the server's stored state. Each test reaches its page through openMe, either
 * directly or through openInfo for the personal info page. It then acts with the shared click,
 * press and pickPhoto helpers. Uploads and requests finish asynchronously, so the tests poll the
 * server maps or AccountManager instead of asserting at once. Logout and deletion both show a
 * confirmation dialog, which confirm accepts before the login page is expected.
 */
package com.belrera.shipper.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;

import com.belrera.shipper.R;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.ui.LoginHomeFragment;
import com.belrera.shipper.me.ui.AboutFragment;
import com.belrera.shipper.me.ui.MeInfoFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The wallet, about and version, personal info with avatar, logout and account deletion.
 */
public class ProfileJobsTest extends MeTest {

    /**
     * Opens the Me tab and taps the user-info row. nextPage then returns the MeInfoFragment that
     * the tap navigated to, so callers get a page whose view is ready for pickPhoto and press.
     */
    private MeInfoFragment openInfo() {
        HomeActivity home = openMe();
        click(home.findViewById(R.id.userInfo_parent));
        return nextPage(MeInfoFragment.class);
    }

    /**
     * Presses the positive button of the newest dialog Robolectric recorded. It must run right
     * after the action that shows the confirmation, or an earlier dialog would be the one clicked.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void avatarIsUploadedAndLogoutReturnsToLogin() throws Exception {
        MeInfoFragment info = openInfo();
        pickPhoto(info, info.getView().findViewById(R.id.head_parent));
        // The avatar reaches the server asynchronously, so the test polls until the user record
        // gains avatar_url before reading it.
        waitUntil(() -> server.users.get(MOBILE).has("avatar_url"));
        String url = server.users.get(MOBILE).get("avatar_url").getAsString();
        // The stored URL must key a file the server holds, which shows that both the photo upload
        // and the profile update arrived.
        assertTrue(server.files.containsKey(url));
        waitUntil(() -> url.equals(AccountManager.getInstance().getPhoto()));
        waitForRequests();

        press(info, R.id.logout_btn);
        confirm();
        nextPage(LoginHomeFragment.class);
        // Logout leaves the local token empty rather than null. The server side is checked
        // separately by waiting for its token store to drain.
        assertTrue(AccountManager.getInstance().getToken().isEmpty());
        waitUntil(() -> server.tokens.isEmpty());
    }

    @Test
    public void deletedAccountIsGoneAndSignedOut() {
        MeInfoFragment info = openInfo();
        press(info, R.id.delete_account_btn);
        confirm();
        nextPage(LoginHomeFragment.class);
        assertFalse(server.users.containsKey(MOBILE));
    }

    @Test
    public void walletShowsTheBalancesInYuan() {
        JsonObject user = server.accounts.addUser(MOBILE);
        // Amounts are stored in hundredths and the wallet divides by 100, so 1234567 shows as
        // 12345.67 and 20000 as 200.00. Used freight is paid plus frozen: 20000 + 5050 = 25050,
        // shown as 250.50. Pending is the frozen 5050, shown as 50.50.
        user.addProperty("vir_price", 1234567);
        user.addProperty("transportation_expenses_paid", 20000);
        user.addProperty("freeze_balance", 5050);
        user.addProperty("vir_account", "6200123");
        HomeActivity home = openMe();
        click(home.findViewById(R.id.wallet_parent));
        // The wallet opens as a list dialog, so its rows are read from the dialog's adapter in
        // display order.
        ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        assertEquals("账户总余额:    12345.67", items.getItem(0));
        assertEquals("已使用运费:    250.50", items.getItem(1));
        assertEquals("已支付运费:    200.00", items.getItem(2));
        assertEquals("虚拟账号:      6200123", items.getItem(3));
        assertEquals("待付金额:      50.50", items.getItem(4));
    }

    @Test
    public void aboutShowsVersionOffersTheNewOneAndOpensTheAgreements() {
        JsonObject version = server.dicts.data.getAsJsonObject("app_version");
        version.addProperty("version", "v2.4.0");
        version.addProperty("url", "https://download.freight.example/shipper.apk");
        HomeActivity home = openMe();
        click(home.findViewById(R.id.about_parent));
        AboutFragment about = nextPage(AboutFragment.class);
        // The current version is already on the page when it opens. The latest version depends on
        // the server's app_version entry, so only that text is waited for.
        assertNotNull(find(about.getView(), "版本号：v2.3.5"));
        waitForText(about.getView(), "最新版本：v2.4.0", true);
        press(about, R.id.update_button);
        // The update button hands the server's url to the system as a VIEW intent; it is not
        // fetched inside the app.
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.freight.example/shipper.apk", download.getDataString());
        press(about, R.id.protocol_parent);
        // The privacy agreement opens in a WebPageFragment, which is identified here by its title
        // argument.
        assertEquals("隐私协议", nextPage(WebPageFragment.class).getArguments().getString("title"));
    }
}
