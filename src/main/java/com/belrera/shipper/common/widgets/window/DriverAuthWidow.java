/*
 * Shows a driver verification prompt with two rows, one for the user's own verification and one
 * for the bound truck, each labelled and coloured from a numeric status. checkAndShow reads both
 * statuses from AccountManager and decides whether to show the popup. The constructor then styles
 * both rows. Tapping a row opens the matching screen and closes the popup, while the submit button
 * only closes it.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.UserInfo;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.ui.driver.DriverCarFragment;

/**
 * 司机去认证
 */
public class DriverAuthWidow extends BaseCommonPopupWindow {

    /**
     * Returns true only when the popup was shown. It is skipped only for user status 2 together
     * with truck state 0: (2, 0) gives false and shows nothing, while (1, 0) or (2, -1) show it
     * and give true.
     */
    public static boolean checkAndShow(Context context) {
        int userStatus = AccountManager.getInstance().getUserStatus();
        int truckState = AccountManager.getInstance().getTruckState();

        boolean isNotShow = (userStatus == 2 && truckState == 0);
        if (!isNotShow) {
            show(context, userStatus, truckState);
        }
        return !isNotShow;
    }

    public static void show(Context context, int userStatus, int truckState) {
        DriverAuthWidow driverAuthWidow = new DriverAuthWidow(context, userStatus, truckState);
        driverAuthWidow.show();
    }

    @BindView(R.id.text_user_auth)
    DrawableTextView userAuthText;

    @BindView(R.id.text_car_bind)
    DrawableTextView carBindText;

    /**
     * Both rows are styled straight after super returns, so userAuthText and carBindText must
     * already be bound by then.
     */
    public DriverAuthWidow(Context context, int userStatus, int truckState) {
        super(context);
        updateUserAuthUI(userStatus);
        updateTruckBindUI(truckState);
    }

    private void updateTruckBindUI(int status) {
        // unknown states leave the view untouched
        switch (status) {
            // With a stored truck the row shows its number; with none the row keeps the layout's
            // text but still turns grey.
            case 0:
                UserInfo.DataBean.UserBean.TruckBean truck = AccountManager.getInstance().getTruck();
                if (truck != null) carBindText.setText(truck.number);
                carBindText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                break;
            case -1:
                carBindText.setText("绑定车辆");
                carBindText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                break;
            case 1:
                carBindText.setText("等待认证");
                carBindText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                break;
            case 2:
                carBindText.setText("认证未通过");
                carBindText.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                break;
        }
    }

    private void updateUserAuthUI(int status) {
        String userAuthStatus = "";
        // Red is the starting colour, so any status outside -1, 1, 2 and 3 gets the default label
        // in red.
        int colorId = R.color.c_fe3b31;
        switch (status) {
            case -1:
                userAuthStatus = "";
                colorId = R.color.c_a8adb3;
                break;
            case 1:
                userAuthStatus = getContext().getResources().getString(R.string.me_21);
                colorId = R.color.c_a8adb3;
                break;
            case 3:
                userAuthStatus = getContext().getResources().getString(R.string.me_22);
                colorId = R.color.c_fe3b31;
                break;
            // Status 2 is the only green state, and it is the user status that checkAndShow pairs
            // with truck state 0 to skip the popup.
            case 2:
                userAuthStatus = getContext().getResources().getString(R.string.me_76);
                colorId = R.color.c_00cc0e;
                break;
            default:
                userAuthStatus = "未完成";
                break;
        }
        userAuthText.setTextColor(getContext().getResources().getColor(colorId));
        userAuthText.setText(userAuthStatus);
    }

    /**
     * Base attributes are applied first, so the full width and content height set here override
     * them.
     */
    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Dispatches on the clicked view's id; an id not handled below does nothing.
     */
    @OnClick({R.id.group_user_auth, R.id.group_bind_car, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_user_auth:
                Navigation.navigationOpen(mContext, RegisterUserFragment.class);
                dismiss();
                break;
            case R.id.group_bind_car:
                DriverCarFragment.open(getContext());
                dismiss();
                break;
            case R.id.submit_btn:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_driver_auth;
    }
}
