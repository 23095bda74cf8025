/*
 * Shows the truck registered to the signed-in user and lets the user unbind it. The truck number,
 * type and length come from the user info cached in AccountManager, not from a request, so the
 * screen is only as current as that cache. Unbinding goes through a confirmation dialog, then
 * CommonLoader.unBindTruck. On success the result is announced over EventBus and the fragment
 * closes.
 */
package com.belrera.shipper.me.ui.driver;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bean.UserInfo;
import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.manager.PromptManager;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.event.SubordinateCarEvent;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.bean.UnBindTruckBean;

/**
 * 当前用户的名下车辆
 */
public class SubordinateCarFragment extends BaseCommonBackFragment {
    @BindView(R.id.car_num_view)
    TextView carNumView;
    @BindView(R.id.car_type_view)
    TextView carTypeView;
    @BindView(R.id.car_length_view)
    TextView carLengthView;
    Unbinder unbinder;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_subordinate_car;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the view reads account state directly and calls the loader itself.
        return null;
    }

    @Override
    protected void initGlobalViews() {
        mTitleView.setDividerVisibility(false);
        mTitleView.setTitleText(R.string.me_71);
        mTitleView.setLeftIcon(R.mipmap.title_left_white_icon, view -> finish());
    }

    @Override
    protected void requestDatas() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        // Each level of the chain is checked because any of them may be absent; if one is null,
        // the three views keep their layout defaults.
        if (userInfo != null && userInfo.data != null && userInfo.data.user
                != null && userInfo.data.user.truck != null && userInfo.data.user.truck.truck_type != null) {
            carNumView.setText(userInfo.data.user.truck.number);
            // The type and length are shown with unit suffixes, e.g. a length of 9.6 appears as
            // "9.6 米".
            carTypeView.setText(userInfo.data.user.truck.truck_type.type + "车");
            carLengthView.setText(userInfo.data.user.truck.truck_type.length + " 米");
        }
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @OnClick(R.id.un_bind_btn)
    public void onViewClicked() {
        PromptManager.getIMPL().showCommonDialog(getContext(), "", "解除名下车辆绑定将无法继续\n接单，是否确认解除？", "取消"
                , "确定解除", new PromptManager.CommonDialogCallback() {
            @Override
            public void onOkClick() {

            }

            @Override
            public void onNoClick() {
                // If AccountManager holds no truck, the request is still sent with id 0.
                int truckId = 0;
                if (AccountManager.getInstance().getTruck() != null) {
                    truckId = AccountManager.getInstance().getTruck().id;
                }
                CommonLoader.getInstance().unBindTruck(truckId, new BaseLoader.Listener<UnBindTruckBean>() {
                    @Override
                    public void onSuccess(UnBindTruckBean unBindTruckBean) {
                        // The server message is toasted whatever the code, so failures also reach
                        // the user.
                        if (unBindTruckBean != null) {
                            showToast(unBindTruckBean.message);
                            // Only code 0 counts as success. Listeners first learn the user no
                            // longer owns a car, then are told to refresh the user, and the screen
                            // closes last.
                            if (unBindTruckBean.code == 0) {
                                //发送自己名下车辆状态改变通知消息
                                EventBus.get().post(new SubordinateCarEvent(false));
                                UpdateUserEvent updateUserEvent = new UpdateUserEvent();
                                EventBus.get().post(updateUserEvent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
            }
        });
    }
}
