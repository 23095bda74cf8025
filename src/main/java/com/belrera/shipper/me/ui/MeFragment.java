/*
 * Builds the personal-center screen from the account data held by AccountManager and routes taps
 * on its rows to other pages. initGlobalViews reads the cached user, person and company status and
 * sets each row's text, colour and visibility, and it also registers the event bus and wires some
 * click listeners. requestDatas asks the presenter to refresh the account, and the success()
 * callback re-runs initGlobalViews to repaint with the new data. Refreshes are triggered on resume
 * while page 3 is current, when the fragment is shown again, and on an UpdateUserEvent. The static
 * authCollection helper fetches a signing URL and opens it in a web page.
 */
package com.belrera.shipper.me.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbelio.base.BaseLoader;
import com.galbelio.helper.NavigationHelper;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.contract.MeContract;
import com.belrera.shipper.me.presenter.MePresenter;
import com.belrera.shipper.me.ui.agent.CarManagerFragment;
import com.belrera.shipper.me.ui.agent.DriverManagerFragment;
import com.belrera.shipper.me.ui.agent.StartShipmentFragment;
import com.belrera.shipper.release.ui.BankInfoFragment;
import com.belrera.shipper.release.ui.InvoiceTitleFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import squareup.otto.Subscribe;

/*
* 个人中心
* */
public class MeFragment extends BaseCommonBackFragment<MeContract.Presenter> implements MeContract.View {

    /**
     * Views injected by ButterKnife from fragment_me; they are only usable after binding, so every
     * method that touches them must run after the base class has inflated the layout.
     */
    @BindView(R.id.head_image)
    ImageView mPhoto;
    @BindView(R.id.auth_parent)
    RelativeLayout mAuthParent;
    @BindView(R.id.auth_type)
    TextView mAuthType;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.credentials_type)
    TextView mCredentialsType;
    @BindView(R.id.book_parent)
    RelativeLayout bookParent;
    @BindView(R.id.agent_parent)
    LinearLayout agentParent;
    @BindView(R.id.book_count)
    TextView mBookCount;
    @BindView(R.id.start_count)
    TextView mStartCount;
    @BindView(R.id.car_count)
    TextView mCarCount;
    @BindView(R.id.driver_count)
    TextView mDriverCount;
    @BindView(R.id.car_count_no)
    TextView mCarCountNo;
    @BindView(R.id.my_car_parent)
    RelativeLayout mMyCarParent;
    @BindView(R.id.car_parent)
    RelativeLayout mCarParent;
    @BindView(R.id.driver_parent)
    RelativeLayout mDriverParent;
    @BindView(R.id.wallet_parent)
    RelativeLayout walletParent;
    @BindView(R.id.bank_parent)
    RelativeLayout bankParent;
    @BindView(R.id.bank_count)
    TextView bankInfoText;
    @BindView(R.id.company_info)
    TextView companyInfo;
    @BindView(R.id.personal_info)
    TextView personalInfo;
    @BindView(R.id.invoice_title_parent)
    RelativeLayout mInvoiceTitleParent;
    @BindView(R.id.complain_parent)
    RelativeLayout mComplainParent;

    /**
     * Holds the value from getCompanyStatus at the last initGlobalViews run; the
     * company_info_parent click branch reads it, so it reflects the last repaint rather than the
     * live account.
     */
    private int companyState;//公司认证状态
    private int personState;//个人认证状态

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_me;
    }

    @Override
    protected MeContract.Presenter getPresenter() {
        return new MePresenter(this);
    }

    /**
     * Runs once at setup and again from success() after each refresh, so every step here,
     * including registerBus and the listener setup, repeats on every repaint.
     */
    @Override
    protected void initGlobalViews() {
        registerBus();
        mTitleView.setTitleText(R.string.home_3);
        mTitleView.setDividerVisibility(false);
        // Hidden first so that a repaint after the status changes away from 2 hides the row again;
        // it is shown again below only when getCompanyStatus is 2.
        ViewUtil.updateViewVisibility(mAuthParent, false);
        mName.setText(AccountManager.getInstance().getName());
        if (AccountManager.getInstance().getCompanyStatus() == 2) {
            ViewUtil.updateViewVisibility(mAuthParent, true);
        }
        ViewUtil.updateViewVisibility(bookParent, true);
        ViewUtil.updateViewVisibility(agentParent, false);
        ViewUtil.updateViewVisibility(walletParent, true);
        walletParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWalletInfo();
            }
        });
        // Photo URL is the ConstantUrl.TOU_XIANG() prefix followed by the stored photo path; the
        // loader shows default_user_icon as the placeholder and fallback.
        StringBuffer stringBuffer = new StringBuffer(ConstantUrl.TOU_XIANG()).append(AccountManager.getInstance().getPhoto());
        ImageLoader.loadCircleCropImage(mPhoto, stringBuffer.toString(), R.drawable.default_user_icon);
        // Only statuses 3, 1, 2, -1 and 0 are handled; any other value leaves personalInfo's text
        // and colour as they were from the layout or the previous repaint, and -1 changes only the
        // colour.
        personState = AccountManager.getInstance().getUserInfo().data.user.status;
        switch (personState) {
            case 3:
                personalInfo.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                personalInfo.setText(getContext().getResources().getString(R.string.me_22));
                break;
            case 1:
                personalInfo.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                personalInfo.setText(getContext().getResources().getString(R.string.me_21));
                break;
            case 2:
                personalInfo.setTextColor(getContext().getResources().getColor(R.color.c_00cc0e));
                String idCard = AccountManager.getInstance().getUserInfo().data.user.id_number;
                // 隐藏证件号中间的数字
                String cardNo = idCard.replaceAll("(\\d{3})\\d{12}(\\d{2}[\\dXx])", "$1****$2");
                personalInfo.setText(cardNo);
                break;
            case -1:
                personalInfo.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                break;
            case 0:
                personalInfo.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                personalInfo.setText(getContext().getResources().getString(R.string.me_100));
                break;
        }

        companyState = AccountManager.getInstance().getCompanyStatus();
        String info = "";
        int color = R.color.c_a8adb3;
        // An empty company name takes priority over the status, so the row shows me_25 in red even
        // when getCompanyStatus would be 2.
        if (TextUtils.isEmpty(AccountManager.getInstance().getCompanyName())) {
            info = getContext().getResources().getString(R.string.me_25);
            color = R.color.c_fe3b31;
        } else {
            // The default label sits before case 2 but Java matches cases by value, so status 2
            // still shows the company name in green; any status other than 0, 2, 3 or 4 gets me_21
            // in the grey start colour.
            switch (AccountManager.getInstance().getCompanyStatus()) {
                case 0:
                    info = getContext().getResources().getString(R.string.me_25);
                    color = R.color.c_fe3b31;
                    break;
                case 3:
                    info = getContext().getResources().getString(R.string.me_22);
                    color = R.color.c_fe3b31;
                    break;
                case 4:
                    info = getContext().getResources().getString(R.string.me_106);
                    color = R.color.c_fe3b31;
                    break;
                default:
                    info = getContext().getResources().getString(R.string.me_21);
                    break;
                case 2:
                    info = AccountManager.getInstance().getCompanyName();
                    color = R.color.c_00cc0e;
                    break;
            }
        }
        companyInfo.setTextColor(getContext().getResources().getColor(color));
        companyInfo.setText(info);
        // Counts come straight from the cached user object with a " 个" unit suffix, so they update
        // only after a refresh calls initGlobalViews again.
        mStartCount.setText(AccountManager.getInstance().getUserInfo().data.user.focus_area_count + " 个");
        mBookCount.setText(AccountManager.getInstance().getUserInfo().data.user.address_count + " 个");
        // A missing hz_company is treated the same as any auth_status other than 1: red me_108.
        // Only auth_status 1 gives green me_110.
        if (AccountManager.getInstance().getUserInfo().data.user.hz_company != null) {
            if (AccountManager.getInstance().getUserInfo().data.user.hz_company.auth_status != 1) {
                mAuthType.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                mAuthType.setText(getContext().getResources().getString(R.string.me_108));
            } else {
                mAuthType.setTextColor(getContext().getResources().getColor(R.color.c_00cc0e));
                mAuthType.setText(getContext().getResources().getString(R.string.me_110));
            }
        } else {
            mAuthType.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
            mAuthType.setText(getContext().getResources().getString(R.string.me_108));
        }

        // The bank row is always hidden here and the invoice-title row always shown, whatever the
        // account state.
        bankParent.setVisibility(View.GONE);
        mInvoiceTitleParent.setVisibility(View.VISIBLE);

        mInvoiceTitleParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInvoiceTitleClick();
            }
        });

        mComplainParent.setOnClickListener(view -> onComplainClick());
    }

    /**
     * Five label/value lines from AccountManager are shown as list items; the item listener is
     * null, so the rows have no tap handler and only the close button acts.
     */
    private void showWalletInfo() {
        List<String> stringList = new ArrayList<>();
        stringList.add("账户总余额:    " + AccountManager.getInstance().getVirPrice());
        stringList.add("已使用运费:    " + AccountManager.getInstance().getTransportationExpensesUsed());
        stringList.add("已支付运费:    " + AccountManager.getInstance().getTransportationExpensesPaid());
        stringList.add("虚拟账号:      " + AccountManager.getInstance().getVirAccount());
        stringList.add("待付金额:      " + AccountManager.getInstance().getFreezeBalance());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(stringList.toArray(new String[0]), null);
        builder.setPositiveButton("关闭", (dialog, which) -> { dialog.dismiss();});
        builder.create().show();
    }

    private void onComplainClick() {
        ComplainListFragment.open(getContext());
    }

    private void onInvoiceTitleClick() {
        InvoiceTitleFragment.open(getActivity());
    }

    /**
     * Pairs with the registerBus call in initGlobalViews so the fragment stops receiving bus
     * events once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterBus();//需要注销
    }

    /**
     * Asks the presenter to reload the account; the repaint happens later, in success(), when the
     * result arrives.
     */
    @Override
    protected void requestDatas() {
        mPresenter.updateMeInfo(getContext());
    }

    /**
     * View callback for a completed refresh; it rebuilds the whole screen from the updated
     * AccountManager data.
     */
    @Override
    public void success() {
        initGlobalViews();
    }

    @Override
    public void openBestsign(String signUrl) {
    }

    @Subscribe
    public void onUpdateUserEvent(UpdateUserEvent event) {
        // 刷新用户
        requestDatas();
    }

    /**
     * Refreshes on resume only when page index 3 is the current page, so resuming while another
     * page is in front does not trigger a reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NavigationHelper.getCurrentPage() == 3) {
            // 刷新用户
            requestDatas();
        }
    }

    /**
     * Show/hide switches do not pass through onResume, so a refresh is requested each time the
     * fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 重新显示时刷新数据
        if (!hidden) {
            requestDatas();
        }
    }

    @OnClick({R.id.head_image, R.id.auth_parent, R.id.bank_parent, R.id.book_parent, R.id.car_parent, R.id.driver_parent,
            R.id.company_info_parent, R.id.info_parent, R.id.personal_info_parent, R.id.start_parent, R.id.userInfo_parent, R.id.about_parent, R.id.my_car_parent})
    public void onViewClicked(View view) {
        // Rapid repeat taps on the same view are dropped, so one tap cannot open a page twice.
        if (ViewUtil.isFastDoubleClick(view))
            return;
        switch (view.getId()) {
            case R.id.bank_parent:
                // All five bank values come from wl_company in the cached user and are passed
                // unchanged to BankInfoFragment.
                String bank_type = AccountManager.getInstance().getUserInfo().data.user.wl_company.bank;
                String bank_number = AccountManager.getInstance().getUserInfo().data.user.wl_company.bank_account;
                String bank_name = AccountManager.getInstance().getUserInfo().data.user.wl_company.name;
                String bank_code = AccountManager.getInstance().getUserInfo().data.user.wl_company.bank_code;
                String bank_location_code = AccountManager.getInstance().getUserInfo().data.user.wl_company.bank_location_code;

                BankInfoFragment.open(getContext(), bank_type, bank_number, bank_name, bank_code, bank_location_code);
                break;
            case R.id.auth_parent:
                // Authorization starts only when hz_company exists and its auth_status is 0, using
                // that company's id and type "hz"; every other case does nothing.
                if (AccountManager.getInstance().getUserInfo().data.user.hz_company != null) {
                    if (AccountManager.getInstance().getUserInfo().data.user.hz_company.auth_status == 0) {
                        authCollection(getContext(), AccountManager.getInstance().getUserInfo().data.user.hz_company.id, "hz");
                    }
                }
                break;
            case R.id.info_parent:
                // Status 0 goes straight to credentials. Otherwise the user is sent to
                // EnterCompanyFragment in mode 1 only when both bind_company_name is empty and
                // hz_company is null; if either is present, credentials open instead.
                if (AccountManager.getInstance().getCompanyStatus() == 0) {
                    Navigation.navigationOpen(getContext(), CredentialsInfoFragment.class);
                } else {
                    String companyid = AccountManager.getInstance().getUserInfo().data.user.bind_company_name;
                    if (TextUtils.isEmpty(companyid) && null == AccountManager.getInstance().getUserInfo().data.user.hz_company) {//没有申请过企业
                        EnterCompanyFragment.open(getContext(), 1);
                    } else {
                        Navigation.navigationOpen(getContext(), CredentialsInfoFragment.class);
                    }
                }
                break;
            case R.id.car_parent:
            case R.id.my_car_parent:
                Navigation.navigationOpen(getContext(), CarManagerFragment.class);
                break;
            case R.id.head_image:
            case R.id.userInfo_parent:
                Navigation.navigationOpen(getContext(), MeInfoFragment.class);
                break;
            case R.id.about_parent:
                Navigation.navigationOpen(getContext(), AboutFragment.class);
                break;
            case R.id.driver_parent:
                Navigation.navigationOpen(getContext(), DriverManagerFragment.class);
                break;
            case R.id.book_parent:
                // A zero hz_company_id sends the user to EnterCompanyFragment in mode 1 rather
                // than the company book.
                if (AccountManager.getInstance().getUserInfo().data.user.hz_company_id == 0) {
                    EnterCompanyFragment.open(getContext(), 1);
                } else {
                    Navigation.navigationOpen(getContext(), CompanyBookFragment.class);
                }
                break;
            case R.id.start_parent:
                Navigation.navigationOpen(getContext(), StartShipmentFragment.class);
                break;
            case R.id.personal_info_parent:
                // This local reads getUserStatus and shadows the personState field, so this branch
                // uses AccountManager's current value rather than the one set in the last repaint.
                int personState = AccountManager.getInstance().getUserStatus();
                String person_url = AccountManager.getInstance().getUserInfo().data.user.person_url;
                // Status 2 opens person_url only when it is non-empty and does nothing otherwise;
                // every other status opens registration.
                if (personState == 2) {
                    if (!TextUtils.isEmpty(person_url)) {
                        WebPageFragment.open(getContext(), person_url, "");
                    }
                } else {
                    Navigation.navigationOpen(getContext(), RegisterUserFragment.class);
                }

                break;
            case R.id.company_info_parent:
                // Uses the field set in initGlobalViews: 2 opens company_url if present, -1 opens
                // EnterCompanyFragment in mode 1, and any other value opens it in mode 2.
                if (companyState == 2) {
                    String company_url = AccountManager.getInstance().getUserInfo().data.user.company_url;
                    if (!TextUtils.isEmpty(company_url)) {
                        WebPageFragment.open(getContext(), company_url, "");
                    }
                } else if (companyState == -1) {
                    EnterCompanyFragment.open(getContext(), 1);
                } else {
                    EnterCompanyFragment.open(getContext(), 2);//公司认证
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static so other screens can call it with their own context; the loading dialog shown here is
     * dismissed in both onSuccess and onFailure, before any other handling.
     */
    public static void authCollection(Context context, int companyId, String type) {
        PromptManager.getIMPL().showLoading(context);
        CommonLoader.getInstance().authCollection(companyId, type, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject entry) {
                PromptManager.getIMPL().dismissLoadingDialog(context);
                // A null response returns right after the dialog is dismissed, with no toast.
                if (entry == null) return;

                // Only code 0 is treated as success; for any other code the server's message is
                // shown as a long toast.
                if (entry.optInt("code") == 0) {
                    String url = null;

                    try {
                        // getJSONObject throws when "data" is missing or is not an object; the
                        // catch leaves url null, so nothing opens.
                        JSONObject data = entry.getJSONObject("data");
                        if (data != null && data.has("url")) {
                            url = data.optString("url");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // An empty or absent url is ignored without feedback; only a non-empty URL
                    // opens a web page, with an empty title.
                    if (url != null && !"".equals(url)) {
                        WebPageFragment.open(context, url, "");
                    }
                } else {
                    ToastCompat.showToast(context, entry.optString("message"), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(context);
                // Network or loader failures show only the numeric error code.
                ToastCompat.showToast(context, "错误码：" + errorCode, Toast.LENGTH_LONG);
            }
        });
    }

}
