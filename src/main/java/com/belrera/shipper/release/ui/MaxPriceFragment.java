/*
 * Collects a maximum quote from the user and broadcasts it on the event bus. open puts the
 * starting price into the arguments, getIntentParams reads it back into maxPrice, and
 * initGlobalViews reuses the cargo-info layout, hides its second box and fills the first only when
 * the price is positive. The save button is wired by the binding class and calls onViewClicked,
 * which runs postEvent to check the text, post a FloatEvent and close the screen. The presenter
 * and its OrderContract.View callbacks are created but do nothing here.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import com.event.EventBus;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.contract.OrderContract;
import com.belrera.shipper.release.event.FloatEvent;
import com.belrera.shipper.release.presenter.OrderPresenter;
import com.utils.ViewUtil;

import java.util.List;

public class MaxPriceFragment extends BaseCommonWhiteBackFragment<OrderContract.Presenter> implements OrderContract.View{

    ClassifyBoxEditView name;
    ClassifyBoxEditView type;

    /**
     * Starting price taken from the arguments; it stays 0 when none were passed, and that leaves
     * the box empty.
     */
    private float maxPrice;

    public static void open(Context context,float price) {
        Bundle bundle = new Bundle();
        // This key must match the one read in getIntentParams.
        bundle.putFloat("maxPrice", price);
        Navigation.navigationOpen(context,MaxPriceFragment.class,bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments()!=null) {
            maxPrice = getArguments().getFloat("maxPrice");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cargo_info;
    }

    @Override
    protected OrderPresenter getPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        registerBus();
        ViewUtil.updateViewVisibility(type, false);
        // Zero or negative means there is no earlier price. A positive float is shown in its
        // string form, so 1500f appears as 1500.0.
        if (maxPrice > 0) {
            name.setContent(maxPrice + "");
        }
        mTitleView.setTitleText(R.string.order_74);
        name.setTitle(R.string.order_73);
        name.setHint(R.string.order_75);
        name.contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
        getRootView().setOnClickListener(v -> ViewUtil.hideSoftInput(getActivity()));
    }

    @Override
    protected void requestDatas() {

    }


    @Override
    public void truckTypeRs(TypeBean bean, List<ProvinceModel> modelList, int kind) {

    }
    @Override
    public void CargoTypeRs(List<CargoTypeBean.DataBean.ItemsBean> types, String[] strings) {

    }
    @Override
    public void createTaskRs(CreateTaskBean bean) {

    }
    public void onViewClicked() {
        postEvent();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }
    public void postEvent() {
        // The checks run in order. Empty text shows a toast, then the parsed value must be above
        // 0. Either failure returns before anything is posted or the screen closes.
        if (TextUtils.isEmpty(name.getContent())) {
            showToast("请输入最高报价");
            return;
        }
        float price = Float.valueOf(name.getContent());
        if (price <= 0) {
            showToast("最高报价不能小于等于0");
            return;
        }

        FloatEvent event = new FloatEvent(price, 1);
        EventBus.get().post(event);
        ViewUtil.hideSoftInput(getActivity());
        finish();
    }
}
