/*
 * Drives the shipper app's login flows under Robolectric against the `server` inherited from
 * AppTest, whose account maps the tests seed beforehand and read back afterwards. Each test starts
 * at the splash screen through startAtLogin and continues on the login home page. enterMobile,
 * enterSmsCode and fillPasswords are the shared steps that the privacy, routing, registration,
 * login and password tests compose. Checks are made on toasts, on the next page or activity, and
 * on the server's stored accounts and passwords.
 */
package com.belrera.shipper.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import com.belrera.shipper.AppTest;
import com.belrera.shipper.R;
import com.belrera.shipper.common.utils.SPUtil;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.common.widgets.MyEditText2;
import com.belrera.shipper.common.widgets.verification.VerificationCodeView;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.ui.LoginFragment;
import com.belrera.shipper.login.ui.LoginHomeFragment;
import com.belrera.shipper.login.ui.RegisterFragment;
import com.belrera.shipper.me.ui.EditPasswordFragment;
import com.belrera.shipper.me.ui.MeFragment;
import com.belrera.shipper.me.ui.MeInfoFragment;
import com.belrera.shipper.me.ui.RenewPasswordFragment;
import com.belrera.shipper.splash.SplashActivity;
import com.belrera.shipper.web.WebPageFragment;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Privacy consent, routing by mobile, password and SMS login, registration, passwords.
 */
public class LoginJobsTest extends AppTest {
    /**
     * One number is shared by every test here, and enterSmsCode looks its SMS code up on the
     * server by this key, so a test using another number would not match that lookup.
     */
    private static final String MOBILE = "13800000001";

    /**
     * Launches the splash activity and advances the main looper's clock by three seconds so that
     * its delayed move to login runs, then returns the login home page. A second call in one test
     * builds a fresh splash activity, which is how the consent test checks a repeat start.
     */
    private LoginHomeFragment startAtLogin() {
        Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return nextPage(LoginHomeFragment.class);
    }

    /** Types a mobile, ticks the agreement and the cold-chain business line as asked, and goes on. */
    private void enterMobile(LoginHomeFragment home, String mobile, boolean agree, boolean coldChain) {
        // The checkbox is set directly rather than clicked, and only the final button click starts
        // the app's checks and routing, so the toast or page a caller then checks comes from that
        // click.
        View root = home.getView();
        ((MyEditText) root.findViewById(R.id.edit_view)).editText.setText(mobile);
        ((CheckBox) root.findViewById(R.id.agree_check)).setChecked(agree);
        // Only the cold-chain radio is ever clicked here; passing false leaves no business line
        // chosen, which the routing test uses to get the choose-a-line toast.
        if (coldChain) {
            click(root.findViewById(R.id.radioColdChain));
        }
        click(root.findViewById(R.id.btn));
    }

    /** On the SMS page: waits for the code the app shows, types it and presses the page's button. */
    private void enterSmsCode(RegisterFragment page, int button) {
        // The app shows the code in a toast with this prefix, so the wait polls the latest toast
        // until the prefix appears; String.valueOf turns a missing toast into the text "null"
        // instead of throwing.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("本次验证码:"));
        String code = ShadowToast.getTextOfLatestToast().substring("本次验证码:".length());
        // The shown code must equal the one the server recorded for MOBILE, whatever page was
        // passed in.
        assertEquals(server.accounts.smsCodes.get(MOBILE), code);
        ((VerificationCodeView) page.getView().findViewById(R.id.icv)).getEditText().setText(code);
        // The button differs by flow: R.id.btn registers a new number, while R.id.btn_login logs
        // in a registered user.
        click(page.getView().findViewById(button));
    }

    /**
     * Fills both fields of the renew and edit-password pages, which share these ids, so the length
     * and mismatch checks are driven the same way on each.
     */
    private static void fillPasswords(View root, String password, String repeat) {
        ((MyEditText2) root.findViewById(R.id.new_password)).editText.setText(password);
        ((MyEditText2) root.findViewById(R.id.repetition_password)).editText.setText(repeat);
    }

    @Test
    public void privacyConsentIsAskedOnceAndItsPolicyOpens() {
        // Forces the not-yet-agreed state before the splash starts; commit writes it
        // synchronously, so the app reads false when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("belrera_app", 0).edit()
                .putBoolean("is_privacy_agreed", false).commit();
        startAtLogin();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button is expected to store the consent, which SPUtil.isPrivacyAgreed then
        // reads back as true.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(SPUtil.isPrivacyAgreed());

        LoginHomeFragment again = startAtLogin();
        // The latest dialog is still the first one, which shows that the second start did not
        // raise the consent dialog again.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        CheckBox agree = again.getView().findViewById(R.id.agree_check);
        Spanned text = (Spanned) agree.getText();
        // The agreement label carries clickable spans; invoking the first one acts as a tap on the
        // policy link, and the policy must then open in a web page.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agree);
        nextPage(WebPageFragment.class);
    }

    @Test
    public void mobileIsRoutedByAgreementBusinessLineAndRegistration() {
        LoginHomeFragment home = startAtLogin();
        // Routing is checked in order of growing completeness: no consent, then no business line,
        // then an unknown number, then the same number once registered.
        enterMobile(home, MOBILE, false, false);
        assertEquals("尚未同意隐私政策", ShadowToast.getTextOfLatestToast());
        enterMobile(home, MOBILE, true, false);
        assertEquals("请选择冷链还是活体业务", ShadowToast.getTextOfLatestToast());

        enterMobile(home, MOBILE, true, true);
        // The type argument tells the SMS page which flow it serves: 0 for an unknown number, and
        // 1 once the server knows the user.
        assertEquals(0, nextPage(RegisterFragment.class).getArguments().getInt("type"));

        server.accounts.addUser(MOBILE);
        // afterDoubleClickWindow is called before the same button is pressed again, as elsewhere
        // in these tests when a click repeats.
        afterDoubleClickWindow();
        enterMobile(home, MOBILE, true, true);
        assertEquals(1, nextPage(RegisterFragment.class).getArguments().getInt("type"));
    }

    @Test
    public void newMobileRegistersWithSmsCodeAndLandsOnHome() {
        enterMobile(startAtLogin(), MOBILE, true, true);
        // A new number registers through R.id.btn; success requires both the home activity and a
        // user record on the server.
        enterSmsCode(nextPage(RegisterFragment.class), R.id.btn);
        assertStarted(HomeActivity.class);
        assertTrue(server.users.containsKey(MOBILE));
    }

    @Test
    public void registeredUserLogsInWithSmsCode() {
        server.accounts.addUser(MOBILE);
        enterMobile(startAtLogin(), MOBILE, true, true);
        enterSmsCode(nextPage(RegisterFragment.class), R.id.btn_login);
        assertStarted(HomeActivity.class);
    }

    @Test
    public void passwordLoginShowsServersMessageForWrongPassword() {
        server.accounts.addUser(MOBILE);
        server.accounts.passwords.put(MOBILE, "Secret123");
        enterMobile(startAtLogin(), MOBILE, true, true);
        LoginFragment login = nextPage(LoginFragment.class);
        MyEditText password = login.getView().findViewById(R.id.edit_view);

        // A wrong password has to come back as the server's message, so it is awaited with
        // waitForToast, while local validation messages in this file are asserted at once.
        password.editText.setText("wrong");
        click(login.getView().findViewById(R.id.btn));
        waitForToast("手机号或密码错误");

        password.editText.setText("Secret123");
        afterDoubleClickWindow();
        click(login.getView().findViewById(R.id.btn));
        assertStarted(HomeActivity.class);
    }

    @Test
    public void expiredPasswordIsRenewedWithSmsCode() {
        // Signs in first and then marks the password expired, so the next home start is expected
        // to divert to the renew page.
        signIn(MOBILE);
        server.expiredPasswords.add(MOBILE);
        Robolectric.buildActivity(HomeActivity.class).setup();
        RenewPasswordFragment renew = nextPage(RenewPasswordFragment.class);
        View root = renew.getView();

        // The 8-character minimum is checked before any request: "short" has five characters, so
        // its toast is asserted immediately.
        fillPasswords(root, "short", "short");
        click(root.findViewById(R.id.btn));
        assertEquals("密码不能少于 8 个字符", ShadowToast.getTextOfLatestToast());

        // Requesting a code makes the server record one for MOBILE, which is then read from the
        // server and typed into verify_code.
        click(root.findViewById(R.id.send_code_btn));
        waitForToast("发送验证码成功");
        fillPasswords(root, "Renewed123", "Renewed123");
        ((MyEditText2) root.findViewById(R.id.verify_code)).editText.setText(server.accounts.smsCodes.get(MOBILE));
        click(root.findViewById(R.id.btn));
        waitForToast("密码修改成功");
        // Success must both store the new password and clear the expired mark.
        assertEquals("Renewed123", server.accounts.passwords.get(MOBILE));
        assertFalse(server.expiredPasswords.contains(MOBILE));
    }

    @Test
    public void loginAndPayPasswordsAreSetFromPersonalInfo() {
        signIn(MOBILE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.home_tab_me));
        // The me tab builds its views only after the click, so the info row is polled for until it
        // exists.
        waitUntil(() -> home.findViewById(R.id.userInfo_parent) != null);
        click(home.findViewById(R.id.userInfo_parent));
        MeInfoFragment info = nextPage(MeInfoFragment.class);

        click(info.getView().findViewById(R.id.pay_password_parent));
        EditPasswordFragment pay = nextPage(EditPasswordFragment.class);
        // The two entries differ in their last character and are rejected locally, with no request
        // sent.
        fillPasswords(pay.getView(), "Paying123", "Paying124");
        click(pay.getView().findViewById(R.id.btn));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        fillPasswords(pay.getView(), "Paying123", "Paying123");
        click(pay.getView().findViewById(R.id.btn));
        // The save is checked on the server's record rather than by a toast, polling until the pay
        // password arrives there.
        waitUntil(() -> "Paying123".equals(server.accounts.payPasswords.get(MOBILE)));

        // The login-password row opens the same fragment class, but its save must land in
        // passwords rather than payPasswords.
        click(info.getView().findViewById(R.id.password_parent));
        EditPasswordFragment login = nextPage(EditPasswordFragment.class);
        fillPasswords(login.getView(), "Logging123", "Logging123");
        click(login.getView().findViewById(R.id.btn));
        waitUntil(() -> "Logging123".equals(server.accounts.passwords.get(MOBILE)));
    }
}
