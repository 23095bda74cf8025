/*
 * Shows a driver's "me" page built from the account data cached in AccountManager, and sends taps
 * on its rows to other screens. initGlobalViews fills every bound view from that cache. It picks
 * the personal or enterprise section by company status, and picks texts and colours from truck and
 * user status codes. Fresh data arrives two ways: requestDatas asks MePresenter to update, and
 * success(), the MeContract view callback, redraws. queryData instead calls CommonLoader directly,
 * stores the result in AccountManager and then redraws. queryData runs when the fragment is
 * unhidden, or on a later resume while navigation page 3 is current.
 */
package com.belrera.shipper.me.ui.driver;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.UserInfo;
import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.helper.NavigationHelper;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.SubordinateCarEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.contract.MeContract;
import com.belrera.shipper.me.presenter.MePresenter;
import com.belrera.shipper.me.ui.AboutFragment;
import com.belrera.shipper.me.ui.ComplainListFragment;
import com.belrera.shipper.me.ui.MeInfoFragment;
import com.belrera.shipper.me.ui.MessageFragment;
import com.belrera.shipper.me.ui.agent.StartShipmentFragment;
import com.belrera.shipper.release.ui.BankInfoFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

/**
 * 我的个人信息首页
 */
public class DriverMeFragment extends BaseCommonBackFragment<MeContract.Presenter> implements MeContract.View {
    //是否已经执行过一次onResume
    boolean onResume;
    @BindView(R.id.personage_parent)
    LinearLayout personageParent;
    @BindView(R.id.enterprise_parent)
    LinearLayout enterpriseParent;

    @BindView(R.id.head_image)
    ImageView mPhoto;
    @BindView(R.id.approve_count)
    TextView hintText;
    @BindView(R.id.car_count)
    TextView carHintText;
    @BindView(R.id.car_num)
    TextView carNum;
    @BindView(R.id.company_count)
    TextView companyCount;
    @BindView(R.id.belong_company_count)
    TextView belongCompanyCount;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.start_count)
    TextView mStartCount;
    @BindView(R.id.belong_car_count)
    TextView belongCarCount;
    @BindView(R.id.bank_count)
    TextView bankInfoText;
    @BindView(R.id.complain_parent)
    RelativeLayout mComplainParent;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_me;
    }

    @Override
    protected MeContract.Presenter getPresenter() {
        // A new MePresenter bound to this view is built on every call.
        return new MePresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        mTitleView.setTitleText(R.string.home_3);
        mTitleView.setBackgroundResource(R.color.c_ffac1c);
        mTitleView.setDividerVisibility(false);
        mTitleView.setLeftMenuView(0, view -> Navigation.navigationOpen(getContext(), MessageFragment.class));

        // Company status 0 shows the personal section; any other value shows the enterprise
        // section. The SubordinateCarEvent is posted on every redraw with status 0, including
        // refreshes from queryData and success().
        if (AccountManager.getInstance().getCompanyStatus() == 0) {
            //发送自己名下车辆状态改变通知消息
            EventBus.get().post(new SubordinateCarEvent(true));
            ViewUtil.updateViewVisibility(personageParent, true);
            ViewUtil.updateViewVisibility(enterpriseParent, false);
            // The plate number view is visible only for truck state 0.
            ViewUtil.updateViewVisibility(carNum, AccountManager.getInstance().getTruckState() == 0);
            // Truck state picks the car row text: -1 means add a car, 1 means waiting, and 2 means
            // failed, in red. State 0 shows type and length, so type "X" with length 9.6 gives "X车
            // 9.6 米". Any other state leaves the text from the previous draw.
            switch (AccountManager.getInstance().getTruckState()) {
                case -1:
                    carHintText.setText("添加车辆");
                    carHintText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                    break;
                case 0:
                    UserInfo.DataBean.UserBean.TruckBean truck = AccountManager.getInstance().getTruck();
                    // With state 0 but no truck object, both texts keep their old values, while
                    // the colour is still reset below.
                    if (truck != null) {
                        carHintText.setText(truck.truck_type.type + "车 " + truck.truck_type.length + " 米");
                        carNum.setText(truck.number);
                    }
                    carHintText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                    break;
                case 1:
                    carHintText.setText("等待认证");
                    carHintText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                    break;
                case 2:
                    carHintText.setText("认证未通过");
                    carHintText.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                    break;
            }
        } else {
            ViewUtil.updateViewVisibility(personageParent, false);
            ViewUtil.updateViewVisibility(enterpriseParent, true);
        }

        // The belonging-car row first checks whether a truck object exists, then its state. 2 and
        // 10 show red messages, 0 shows the plate, and every other state shows waiting. Colour is
        // set only on the two red branches, so the other branches keep whatever colour the view
        // already has.
        if (AccountManager.getInstance().getTruck() != null) {
            if (AccountManager.getInstance().getTruckState() == 2) {
                belongCarCount.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                belongCarCount.setText("认证未通过");
            } else if (AccountManager.getInstance().getTruckState() == 10) {
                belongCarCount.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                belongCarCount.setText("证照过期");
            } else if (AccountManager.getInstance().getTruckState() == 0) {
                belongCarCount.setText(AccountManager.getInstance().getTruck().number);
            } else {
                belongCarCount.setText("等待认证");
            }
        } else {
            belongCarCount.setText("添加车辆");
        }
        // The avatar URL is the TOU_XIANG() prefix followed by the stored photo value. It is
        // loaded circle-cropped, with default_user_icon as the placeholder.
        StringBuffer stringBuffer2 = new StringBuffer(ConstantUrl.TOU_XIANG());
        stringBuffer2.append(AccountManager.getInstance().getPhoto());
        String photoUrl = stringBuffer2.toString();
        ImageLoader.loadCircleCropImage(mPhoto, photoUrl, R.drawable.default_user_icon);
        String content = "";
        int color = R.color.c_a8adb3;
        // User status picks the approval hint. -1 gives an empty grey text, 0 gives me_100 in red,
        // 1 gives me_21 in grey, and 3 gives me_22 in red. Any other value, such as 2, falls to
        // default and gives me_76 in green. The position of default before case 3 does not change
        // matching.
        int status = AccountManager.getInstance().getUserInfo().data.user.status;
        switch (status) {
            case -1:

                break;
            case 0:
                content = getContext().getResources().getString(R.string.me_100);
                color = R.color.c_fe3b31;
                break;
            case 1:
                content = getContext().getResources().getString(R.string.me_21);
                break;
            default:
                content = getContext().getResources().getString(R.string.me_76);
                color = R.color.c_00cc0e;
                break;
            case 3:
                content = getContext().getResources().getString(R.string.me_22);
                color = R.color.c_fe3b31;
                break;
        }
        mName.setText(AccountManager.getInstance().getName());
        hintText.setTextColor(getContext().getResources().getColor(color));
        hintText.setText(content);
        // Both company rows read the same company_count field, so a count of 2 shows "2 个" in
        // each.
        companyCount.setText((AccountManager.getInstance().getUserInfo().data.user.company_count) + " 个");
        belongCompanyCount.setText((AccountManager.getInstance().getUserInfo().data.user.company_count) + " 个");
        mStartCount.setText((AccountManager.getInstance().getUserInfo().data.user.focus_area_count) + " 个");
        String bankEnsure = AccountManager.getInstance().getUserInfo().data.user.bank_name;
        String bankCode = AccountManager.getInstance().getUserInfo().data.user.bank_number;
        String serviceCode = AccountManager.getInstance().getUserInfo().data.user.bank_code;
        String locationCode = AccountManager.getInstance().getUserInfo().data.user.bank_location_code;
        // A null bank number shows me_112 in red. A number with an empty location code or bank
        // code shows me_122 in red. Otherwise the number is shown in green. An empty but non-null
        // number passes the first test.
        if (bankCode == null) {
            bankInfoText.setText(R.string.me_112);
            bankInfoText.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
        } else if (TextUtils.isEmpty(locationCode) || TextUtils.isEmpty(serviceCode)) {
            bankInfoText.setText(R.string.me_122);
            bankInfoText.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
        } else {
            bankInfoText.setText(bankCode);
            bankInfoText.setTextColor(getContext().getResources().getColor(R.color.c_00cc0e));
        }

        // The complaint row listener is set here rather than through @OnClick, and each redraw
        // replaces the previous listener.
        mComplainParent.setOnClickListener(view -> onComplainClick());
    }

    private void onComplainClick() {
        ComplainListFragment.open(getContext());
    }

    @Override
    protected void requestDatas() {
        mPresenter.updateMeInfo(getContext());
    }

    @OnClick({R.id.userInfo_parent, R.id.company_parent, R.id.start_parent,
            R.id.car_parent, R.id.belong_company_parent, R.id.belong_car_parent, R.id.approve_parent,
            R.id.about_parent, R.id.bank_parent, R.id.head_image, R.id.about_individual_business})
    public void onViewClicked(View view) {
        // Each case reads AccountManager at tap time, so it sees the latest stored data rather
        // than the values used for drawing.
        switch (view.getId()) {
            case R.id.userInfo_parent:
            case R.id.head_image:
                Navigation.navigationOpen(getContext(), MeInfoFragment.class);
                break;
            case R.id.company_parent:
                // With no companies the row does nothing; the same guard repeats for the
                // belonging-company row.
                if (AccountManager.getInstance().getUserInfo().data.user.company_count == 0) {
                    return;
                }
                Navigation.navigationOpen(getContext(), DriverCompanyFragment.class);
                break;
            case R.id.start_parent:
                Navigation.navigationOpen(getContext(), StartShipmentFragment.class);
                break;
            case R.id.car_parent:
                Navigation.navigationOpen(getContext(), SubordinateCarFragment.class);
                break;
            case R.id.belong_company_parent:
                if (AccountManager.getInstance().getUserInfo().data.user.company_count == 0) {
                    return;
                }
                Navigation.navigationOpen(getContext(), DriverCompanyFragment.class);
                break;
            case R.id.belong_car_parent:
                DriverCarFragment.open(getContext());
                break;
            case R.id.approve_parent:
                // Status here comes from getUserStatus(), not the user.status field read in
                // initGlobalViews. Status 2 opens person_url in a web page, and only when that URL
                // is non-empty. Every other status opens registration.
                int userStatus = AccountManager.getInstance().getUserStatus();
                String personUrl = AccountManager.getInstance().getUserInfo().data.user.person_url;
                if (userStatus == 2) {
                    if (!TextUtils.isEmpty(personUrl)) {
                        WebPageFragment.open(getContext(), personUrl, "");
                    }
                } else {
                    Navigation.navigationOpen(getContext(), RegisterUserFragment.class);
                }
                break;
            case R.id.about_parent:
                Navigation.navigationOpen(getContext(), AboutFragment.class);
                break;
            case R.id.about_individual_business:
                Navigation.navigationOpen(getContext(), AboutIndividualBusinessFragment.class);
                break;
            case R.id.bank_parent:
                // The bank screen gets name, bank name, number, bank code and location code as
                // separate arguments, in the order BankInfoFragment.open expects.
                String mUserName = AccountManager.getInstance().getUserInfo().data.user.name;
                String bankEnsure = AccountManager.getInstance().getUserInfo().data.user.bank_name;
                String bankCode = AccountManager.getInstance().getUserInfo().data.user.bank_number;
                String serviceCode = AccountManager.getInstance().getUserInfo().data.user.bank_code;
                String locationCode = AccountManager.getInstance().getUserInfo().data.user.bank_location_code;
                BankInfoFragment.open(getContext(), bankEnsure, bankCode, mUserName, serviceCode, locationCode);
                break;
        }
    }

    /**
     * 更新当前所有信息
     */
    public void queryData() {
        // The loading dialog is dismissed on both success and failure. On success the response is
        // stored only when code is 0, but the page is redrawn either way from whatever
        // AccountManager holds. On failure there is no redraw.
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                if (userInfo.code == 0) {
                    // AccountManager stores the response in its string form.
                    AccountManager.getInstance().updateUserInfo(userInfo.toString());
                }
                initGlobalViews();
            }

            @Override
            public void onFailure(int code) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    @Override
    public void success() {
        // Redraws everything from the cached account data after the presenter reports completion.
        initGlobalViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断一下当前显示界面是否为自己，如果是则刷新一波（包括信息修改后、返回自己）
        if (NavigationHelper.getCurrentPage() == 3 && onResume) {
            queryData();
        }

        //刷新消息数量
        if (getUserVisibleHint()) {
            mTitleView.refreshCount();
        }

        // Set after the check so that only the first resume is skipped.
        onResume = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it reloads data and the message count regardless of
        // the current navigation page.
        if (!hidden) {
            queryData();
            mTitleView.refreshCount();
        }
    }

    @Override
    public void openBestsign(String signId) {

    }
}
