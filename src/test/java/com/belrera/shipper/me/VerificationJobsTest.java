/*
 * Exercises the verification flows reached from the Me tab: personal identity, company
 * application, resubmission after rejection, the credentials summary, and the data-collection
 * authorisation. Some tests fill a form from scratch, and there the first press with empty fields
 * must only raise a validation toast. Others seed the server with a verified user and a company
 * review result before opening the Me tab. After each submit the test waits for the server record
 * to change, then for the Me tab label to show the pending text, because both update
 * asynchronously.
 */
package com.belrera.shipper.me;

import android.view.View;
import android.widget.TextView;

import com.belrera.shipper.R;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.ui.CredentialsInfoFragment;
import com.belrera.shipper.me.ui.EnterCompanyFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.MeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Personal and company verification, their status and the reviewer's remark, and the
 * data-collection authorisation, from the Me tab.
 */
public class VerificationJobsTest extends MeTest {

    /**
     * Taps the upload control nested inside the given photo frame. Each frame on the company form
     * holds its own upload view, so the outer id decides which photo is filled.
     */
    private static void upload(EnterCompanyFragment page, int photoView) throws Exception {
        pickPhoto(page, page.getView().findViewById(photoView).findViewById(R.id.upload));
    }

    @Test
    public void personalVerificationSendsNameIdAndPhotosAndShowsPending() throws Exception {
        HomeActivity home = openMe();
        click(home.findViewById(R.id.personal_info_parent));
        RegisterUserFragment page = nextPage(RegisterUserFragment.class);
        // Pressing with every field empty shows that the name is checked first.
        press(page, R.id.btn);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        type(page, R.id.name_edit, "李四");
        // The lowercase final x checks normalisation: the server receives the id in uppercase, as
        // asserted below.
        type(page, R.id.id_number_edit, "11010119900101123x");
        pickPhoto(page, page.getView().findViewById(R.id.zheng_view).findViewById(R.id.upload));
        pickPhoto(page, page.getView().findViewById(R.id.fan_view).findViewById(R.id.upload));
        // Waits past the app's double-click guard so that the press below counts as a new click.
        afterDoubleClickWindow();
        press(page, R.id.btn);
        // A status of 1 on the user record marks the submission as received for review.
        waitUntil(() -> server.users.get(MOBILE).get("status").getAsInt() == 1);
        assertEquals("11010119900101123X", server.users.get(MOBILE).get("id_number").getAsString());
        waitUntil(() -> "审核中".equals(text(home.getWindow().getDecorView(), R.id.personal_info)));
    }

    @Test
    public void companyApplicationSendsFormAndPhotosAndShowsPending() throws Exception {
        HomeActivity home = openMe();
        click(home.findViewById(R.id.info_parent));
        EnterCompanyFragment page = nextPage(EnterCompanyFragment.class);
        press(page, R.id.btn);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());

        type(page, R.id.name_edit, "示例冷链");
        type(page, R.id.shui_edit, "91310000MA1FL0000X");
        type(page, R.id.agentName_edit, "王五");
        type(page, R.id.agentCard_edit, "110101199001011234");
        type(page, R.id.signContract_edit, "13900000000");
        upload(page, R.id.upload_view);
        upload(page, R.id.la_zheng_view);
        afterDoubleClickWindow();
        press(page, R.id.btn);
        waitUntil(() -> server.users.get(MOBILE).has("hz_company"));
        JsonObject company = server.users.get(MOBILE).getAsJsonObject("hz_company");
        assertEquals("91310000MA1FL0000X", company.get("tax_number").getAsString());
        // The cert_pic url must resolve to a file the server holds, while pic_card1 is only
        // checked to be present.
        assertNotNull(server.files.get(company.getAsJsonObject("cert_pic").get("url").getAsString()));
        assertNotNull(company.get("pic_card1"));
        waitUntil(() -> "审核中".equals(text(home.getWindow().getDecorView(), R.id.company_info)));
    }

    @Test
    public void rejectedCompanyIsResubmittedAndWaitsForReviewAgain() {
        server.accounts.addUser(MOBILE);
        // The company object is read again after resubmission and must show the new status. It
        // therefore has to be the same object the server updates.
        JsonObject company = server.accounts.verify(MOBILE).getAsJsonObject("hz_company");
        server.me.reviewCompany(MOBILE, false, "营业执照不清晰");
        HomeActivity home = openMe();
        assertEquals("审核未通过", text(home.getWindow().getDecorView(), R.id.company_info));
        click(home.findViewById(R.id.company_info_parent));
        EnterCompanyFragment page = nextPage(EnterCompanyFragment.class);
        // A rejected application reopens the form with the button relabelled for resubmission. The
        // name is not typed again, yet it reaches the server unchanged, as checked below.
        assertEquals("重新提交", text(page.getView(), R.id.btn));
        type(page, R.id.shui_edit, "91310000MA1FL0000X");
        type(page, R.id.agentName_edit, "王五");
        type(page, R.id.agentCard_edit, "110101199001011234");
        type(page, R.id.signContract_edit, "13900000000");
        press(page, R.id.btn);
        waitForToast("提交成功");
        assertEquals(1, company.get("status").getAsInt());
        assertEquals("示例冷链", company.get("name").getAsString());
        waitUntil(() -> "审核中".equals(text(home.getWindow().getDecorView(), R.id.company_info)));
    }

    @Test
    public void credentialsShowStatusAndTheReviewersRemark() {
        server.accounts.addUser(MOBILE);
        server.accounts.verify(MOBILE);
        server.me.reviewCompany(MOBILE, false, "营业执照不清晰");
        HomeActivity home = openMe();
        click(home.findViewById(R.id.info_parent));
        CredentialsInfoFragment page = nextPage(CredentialsInfoFragment.class);
        // The reviewer's remark loads asynchronously, so it is awaited before the two status
        // fields are read.
        waitUntil(() -> "营业执照不清晰".equals(text(page.getView(), R.id.hint)));
        assertEquals("审核未通过", text(page.getView(), R.id.company_credential_type_view));
        assertEquals("已认证", text(page.getView(), R.id.credential_type_view));
        // From the credentials page, the personal row leads back to the personal verification
        // form.
        press(page, R.id.user_parent);
        nextPage(RegisterUserFragment.class);
    }

    @Test
    public void dataCollectionIsAuthorisedAndItsPageOpens() {
        server.accounts.addUser(MOBILE);
        JsonObject company = server.accounts.verify(MOBILE).getAsJsonObject("hz_company");
        // An auth_status of 0 makes the Me tab show the authorisation as not yet done.
        company.addProperty("auth_status", 0);
        HomeActivity home = openMe();
        assertEquals("未认证", text(home.getWindow().getDecorView(), R.id.auth_type));
        click(home.findViewById(R.id.auth_parent));
        WebPageFragment page = nextPage(WebPageFragment.class);
        // The page url is the collection url with the company id appended; for example, id 7 gives
        // AUTH_COLLECTION_URL followed by 7.
        assertEquals(MeApi.AUTH_COLLECTION_URL + company.get("id").getAsInt(), page.getArguments().getString("url"));
        // Opening the page also marks authorisation on the server, so auth_status becomes 1.
        assertEquals(1, company.get("auth_status").getAsInt());
    }
}
