/*
 * Shows a popup about the user's company authentication and sends its main button to a screen
 * chosen by the company status. init reads the status and company URL from the signed-in account
 * into static fields before showing, and onViewClicked reads them back: a positive status opens
 * the company URL in a web page when it is not empty, -1 opens EnterCompanyFragment in mode 1, and
 * any other value opens it in mode 2; either button then dismisses.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.ui.EnterCompanyFragment;
import com.belrera.shipper.web.WebPageFragment;

public class AuthenticationWidow extends BaseCommonPopupWindow {
    TextView hint;
    /**
     * Static and shared by every instance; -1 means the account has no hz_company record.
     */
    private static int companyState = -1;
    private static String companyUrl = "";

    public static void init(Context context) {
        AuthenticationWidow authenticationWidow = new AuthenticationWidow(context);
        // Reset on each init so that a status left from an earlier call is not reused when
        // hz_company is null.
        companyState = -1;
        if (AccountManager.getInstance().getUserInfo().data.user.hz_company != null) {
            companyState = AccountManager.getInstance().getUserInfo().data.user.hz_company.status;
        }
        companyUrl = AccountManager.getInstance().getUserInfo().data.user.company_url;
        authenticationWidow.show();
    }

    public AuthenticationWidow(Context context) {
        super(context);

    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving a full-width window whose height
        // follows its content.
        lp.width = -1;
        lp.height = -2;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                if (companyState > 0) {
                    if (!TextUtils.isEmpty(companyUrl))
                        WebPageFragment.open(getContext(), companyUrl, "");
                } else if (companyState == -1) {
                    EnterCompanyFragment.open(getContext(), 1);
                } else {
                    EnterCompanyFragment.open(getContext(), 2);
                }
                dismiss();
                break;
            case R.id.close_btn:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_authentication;
    }
}
