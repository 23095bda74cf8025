/*
 * Shows the signed-in user's personal and company verification status on a credentials screen.
 * initGlobalViews fills the ID number, the company name and the two status labels from the account
 * data cached by AccountManager. onResume then asks the server for fresh account data and repaints
 * the same views. requestDatas loads the verification history and shows the newest entry's text as
 * a hint. companyState and companyUrl, set by these steps, decide where a tap on the company row
 * leads.
 */
package com.belrera.shipper.me.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.UserInfo;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.bean.OwnerVerifyHisBean;
import com.belrera.shipper.me.loader.MeLoader;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ViewUtil;

/**
 * 凭证信息
 */

public class CredentialsInfoFragment extends BaseCommonBackFragment {

    TextView hint;
    TextView contentText;
    TextView credentialTypeView;
    TextView companyContentText;
    TextView companyCredentialTypeView;
    RelativeLayout mCompanyParent;
    private int personState = 0;
    /**
     * Stays -1 when the account has no hz_company; onViewClicked reads -1 as having no company
     * yet.
     */
    private int companyState = -1;
    private String companyUrl = "";
    private String personUrl = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_credentials_info;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter, so all loading is done through the loaders called directly in
        // this class.
        return null;
    }

    @Override
    public void setPresenter(Object o) {
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.me_23);
        // When hz_company is null, companyState keeps -1, so setState falls to its default company
        // label.
        if (AccountManager.getInstance().getUserInfo().data.user.hz_company != null) {
            companyState = AccountManager.getInstance().getUserInfo().data.user.hz_company.status;
        }
        // The URLs are read only here from the cached account, and onResume never refreshes them.
        personState = AccountManager.getInstance().getUserInfo().data.user.status;
        personUrl = AccountManager.getInstance().getUserInfo().data.user.person_url;
        companyUrl = AccountManager.getInstance().getUserInfo().data.user.company_url;
        // The raw status is passed rather than personState, but both hold the same cached value at
        // this point.
        setState(AccountManager.getInstance().getUserInfo().data.user.status, companyState);
        contentText.setText(AccountManager.getInstance().getIdNumber());
        companyContentText.setText(AccountManager.getInstance().getCompanyName());
    }

    @Override
    protected void requestDatas() {
        new MeLoader().getOwnerVerifyHis(new BaseLoader.Listener<OwnerVerifyHisBean>() {
            @Override
            public void onSuccess(OwnerVerifyHisBean s) {
                // Only the first history item is used; with an empty list, or on failure, the hint
                // keeps its layout state.
                if (!s.data.data.items.isEmpty()) {
                    // The hint is shown only when verify_text is non-empty. For example, an empty
                    // string hides it and leaves the old text in place.
                    ViewUtil.updateViewVisibility(hint, !TextUtils.isEmpty(s.data.data.items.get(0).verify_text));
                    if (!TextUtils.isEmpty(s.data.data.items.get(0).verify_text)) {
                        hint.setText(s.data.data.items.get(0).verify_text);

                    }
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }


    private void setState(int status, int companyStatus) {
        // Status -1 only greys the text and keeps the layout's label. A value outside -1 to 3
        // leaves the view untouched.
        switch (status) {
            case -1:
                credentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                break;
            case 0:
                credentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                credentialTypeView.setText(getContext().getResources().getString(R.string.me_100));
                break;
            case 1:
                credentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                credentialTypeView.setText(getContext().getResources().getString(R.string.me_21));
                break;
            case 2:
                credentialTypeView.setText(getContext().getResources().getString(R.string.me_20));
                credentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_00cc0e));
                break;
            case 3:
                credentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                credentialTypeView.setText(getContext().getResources().getString(R.string.me_22));
                break;
        }
        // Any company status not listed, including -1 and 1, gets the grey label me_21, the same
        // one personal status 1 uses.
        switch (companyStatus) {
            case 0:
                companyCredentialTypeView.setText(getContext().getResources().getString(R.string.me_103));
                companyCredentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                break;
            case 2:
                companyCredentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_00cc0e));
                companyCredentialTypeView.setText(getContext().getResources().getString(R.string.me_105));
                break;
            case 3:
                companyCredentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                companyCredentialTypeView.setText(getContext().getResources().getString(R.string.me_104));
                break;
            case 4:
                companyCredentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_00cc0e));
                companyCredentialTypeView.setText(getContext().getResources().getString(R.string.me_106));
                break;
            default:
                companyCredentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                companyCredentialTypeView.setText(getContext().getResources().getString(R.string.me_21));
                break;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading dialog is opened on every resume and closed in both callbacks, so a failed
        // request does not leave it showing.
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo s) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                // contentText is checked before any view is touched, and the response is ignored
                // if it is null.
                if (contentText == null) {
                    return;
                }
                if (s != null) {
                    // Only a response with code 0 and a user object changes the screen; any other
                    // response leaves the cached values on show.
                    if (s.code == 0 && s.data != null && s.data.user != null) {
                        contentText.setText(s.data.user.id_number);
                        // companyState changes only when the response has a company; otherwise the
                        // earlier value, possibly -1, is kept.
                        if (s.data.user.hz_company != null) {
                            companyContentText.setText(s.data.user.hz_company.name);
                            companyState = s.data.user.hz_company.status;

                        }

                        setState(s.data.user.status, companyState);


                    }
                }

            }

            @Override
            public void onFailure(int code) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_parent:
                Navigation.navigationOpen(getContext(), RegisterUserFragment.class);
                break;
            case R.id.company_parent://公司
                // A positive state opens the company page, but only when companyUrl is non-empty.
                // For example, state 2 with an empty URL does nothing.
                if (companyState > 0) {
                    if (!TextUtils.isEmpty(companyUrl)) {
                        WebPageFragment.open(getContext(), companyUrl, "");
                    }
                } else if (companyState == -1) {
                    EnterCompanyFragment.open(getContext(), 1);
                } else {
                    EnterCompanyFragment.open(getContext(), 2);
                }
                break;
        }
    }
}
