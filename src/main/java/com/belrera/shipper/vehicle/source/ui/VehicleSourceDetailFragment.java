/*
 * Shows either a form for publishing a vehicle source or a read-only view of an existing one,
 * depending on whether open passed a bean. getIntentParams copies the bean's place names into
 * fields, and initGlobalViews registers with the event bus and chooses the mode. Clicks open city
 * or date picker windows. Their choices come back as CityEvent and TimeEvent and are routed to the
 * start or end field by placeType and timeType. The release button validates the form and hands a
 * map to the presenter. The result arrives in releaseVehicleSourceRs, and isRelease blocks a
 * second send while one is pending.
 */
package com.belrera.shipper.vehicle.source.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.event.CityEvent;
import com.event.EventBus;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.common.widgets.window.DataPickerPopWindow;
import com.belrera.shipper.release.event.TimeEvent;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;
import com.belrera.shipper.vehicle.source.contract.ReleaseVehicleSourceContract;
import com.belrera.shipper.vehicle.source.presenter.ReleaseVehicleSourcePresenter;
import com.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import squareup.otto.Subscribe;

/**
 * 发布车源信息
 */
public class VehicleSourceDetailFragment extends BaseCommonBackFragment<ReleaseVehicleSourceContract.Presenter> implements ReleaseVehicleSourceContract.View {

    /**
     * Each is 0 for the start field and 1 for the end field. onViewClicked sets them before
     * opening a picker so that the matching event handler knows which field to fill.
     */
    private int timeType, placeType;
    /**
     * True from the moment the release button is pressed until showToast or a successful result
     * resets it. This ignores repeat taps while a request is pending.
     */
    private boolean isRelease = false;

    /**
     * @param context 打开载体
     * @param bean    车源信息
     */
    public static void open(Context context, VehicleSourceBean.DataBean.ItemsBean bean) {
        // The bean travels as a Serializable under the key "bean", which is the same key
        // getIntentParams reads.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        Navigation.navigationOpen(context, VehicleSourceDetailFragment.class, bundle);
    }

    @Override
    protected ReleaseVehicleSourceContract.Presenter getPresenter() {
        return new ReleaseVehicleSourcePresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vehicle_source_detail;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();

        if (getArguments() != null) {
            bean = (VehicleSourceBean.DataBean.ItemsBean) getArguments().getSerializable("bean");
            // Copying the names lets the read-only view show them, and lets the city pickers start
            // from the bean's province and city.
            if (bean != null) {
                provinceName = bean.province_name;
                cityName = bean.city_name;
                countyName = bean.county_name;
                provinceNameEnd = bean.province_name_end;
                cityNameEnd = bean.city_name_end;
                countyNameEnd = bean.county_name_end;
            }
        }

    }

    @Override
    protected void initGlobalViews() {
        // Must run before any picker can post, or onCityEvent and onTimeEvent would not be called.
        // onDestroy unregisters.
        registerBus();
        setTitle();
        mTitleView.setTitleText(R.string.vehicle_source_6);
        setData();
    }

    private void setData() {
        // With a bean, the form and release button are hidden and the read-only panel and back
        // button are shown. Without one, the opposite is shown.
        if (bean != null) {

            ViewUtil.updateViewVisibility(scrollView, false);
            ViewUtil.updateViewVisibility(releaseBtn, false);
            ViewUtil.updateViewVisibility(infoLook, true);
            ViewUtil.updateViewVisibility(backBtn, true);

            // 起始地
            startInfoLookView.setText(new StringBuffer(TextUtils.isEmpty(provinceName) ? "" : provinceName).append(" ")
                    .append(TextUtils.isEmpty(cityName) ? "" : cityName).append(" ")
                    .append(TextUtils.isEmpty(countyName) ? "" : countyName).toString());

            // 目的地
            endInfoLookView.setText(new StringBuffer(TextUtils.isEmpty(provinceNameEnd) ? "" : provinceNameEnd).append(" ")
                    .append(TextUtils.isEmpty(cityNameEnd) ? "" : cityNameEnd).append(" ")
                    .append(TextUtils.isEmpty(countyNameEnd) ? "" : countyNameEnd).toString());

            if (!TextUtils.isEmpty(bean.start_time)) {
                // Keeps the first 16 characters, the same length that onTimeEvent shows and that
                // releaseData extends with ":00".
                timeInfoLookView.setText(bean.start_time.substring(0, 16));
            }
            if (!TextUtils.isEmpty(bean.end_time)) {
                timeEndInfoLookView.setText(bean.end_time.substring(0, 16));
            }
            priceInfoLookView.setText(String.valueOf(bean.price));
            carInfoLookView.setText(bean.truck_type_name + " " + bean.truck_type_length + "米");
        } else {
            ViewUtil.updateViewVisibility(infoLook, false);
            ViewUtil.updateViewVisibility(backBtn, false);
            ViewUtil.updateViewVisibility(scrollView, true);
            ViewUtil.updateViewVisibility(releaseBtn, true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }

    @Override
    protected void requestDatas() {

    }

    ScrollView scrollView;
    TextView startInfoView;
    TextView endInfoView;
    TextView timeInfoView;
    TextView timeEndInfoView;
    EditText priceInfoView;
    LinearLayout releaseBtn;

    LinearLayout infoLook;
    TextView startInfoLookView;
    TextView endInfoLookView;
    TextView timeInfoLookView;
    TextView timeEndInfoLookView;
    TextView priceInfoLookView;
    RelativeLayout priceLookParentView;
    RelativeLayout carParentView;
    TextView carInfoLookView;
    LinearLayout backBtn;

    public void onViewClicked(View view) {
        // Taps arriving too soon after the previous one on this view are ignored.
        if (ViewUtil.isFastDoubleClick(view)) return;

        switch (view.getId()) {
            case R.id.start_parent:
                placeType = 0;
                CityPickerWindow.init(getContext(), provinceName, cityName, 0);
                break;
            case R.id.end_parent:
                placeType = 1;
                CityPickerWindow.init(getContext(), provinceNameEnd, cityNameEnd, 0);
                break;
            case R.id.time_parent:
                timeType = 0;
                DataPickerPopWindow.init(getContext());
                break;
            case R.id.time_end_parent:
                timeType = 1;
                DataPickerPopWindow.init(getContext());
                break;
            case R.id.release_btn:
                // A send is already pending.
                if (isRelease) return;
                try {
                    // Set before validation. Every early return in releaseData goes through
                    // showToast, which clears the flag again.
                    isRelease = true;
                    releaseData();
                } catch (Throwable e) {
                    showToast("信息填写不完整~");
                    e.printStackTrace();
                }
                break;

            case R.id.back_btn:
                finish();

                break;
            default:
                break;
        }
    }

    //********************************起止地省市区信息*************************

    private String provinceName, cityName, countyName, provinceNameEnd, cityNameEnd, countyNameEnd;
    //***********************结束***********************************

    @Subscribe
    public void onCityEvent(CityEvent event) {
        // Any placeType other than 0 writes to the destination.
        if (placeType == 0) {
            provinceName = event.provinceName;
            cityName = event.cityName;
            countyName = event.countyName;
            // The StringBuffer is started from provinceName directly, unlike setData, which
            // replaces an empty name with "".
            startInfoView.setText(new StringBuffer(provinceName).append(" ").append(cityName).append(" ").append(countyName).toString());
        } else {
            provinceNameEnd = event.provinceName;
            cityNameEnd = event.cityName;
            countyNameEnd = event.countyName;
            endInfoView.setText(new StringBuffer(provinceNameEnd).append(" ").append(cityNameEnd).append(" ").append(countyNameEnd).toString());
        }
    }

    @Subscribe
    public void onTimeEvent(TimeEvent event) {
        // Both branches get the same 16-character prefix. A timeType other than 0 or 1 updates
        // neither field.
        String time = event.timeStr.substring(0, 16);
        if (timeType == 0) {
            timeInfoView.setText(time);
        }
        if (timeType == 1) {
            timeEndInfoView.setText(time);
        }
    }

    private VehicleSourceBean.DataBean.ItemsBean bean;

    private void releaseData() {
        // The account must have a truck whose state is 0 before the form is checked.
        if (AccountManager.getInstance().getTruck() == null) {
            showToast("您的名下没有车辆,无法发布车源信息");
            return;
        }
        if (AccountManager.getInstance().getTruckState() != 0) {
            showToast("您的名下车辆尚未认证通过,无法发布车源信息");
            return;
        }
        // A raw Map, so the String values and the Float price share one map.
        Map map = new HashMap<>();
        // The fields are checked in form order, and only the first missing one is reported.
        if (TextUtils.isEmpty(startInfoView.getText())) {
            showToast("请选择起始地");
            return;
        }
        if (TextUtils.isEmpty(endInfoView.getText())) {
            showToast("请选择目的地");
            return;
        }
        if (TextUtils.isEmpty(timeInfoView.getText())) {
            showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(timeEndInfoView.getText())) {
            showToast("请选择结束时间");
            return;
        }
        // Seconds ":00" are appended so that both minute-precision values parse. Equal times are
        // rejected as well, so the end must be strictly later.
        if (DateUtils.stringToLong(timeEndInfoView.getText() + ":00") <= DateUtils.stringToLong(timeInfoView.getText() + ":00")) {
            showToast("结束时间必须大于开始时间");
            return;
        }
        if (TextUtils.isEmpty(priceInfoView.getText())) {
            showToast("请输入意向价格");
            return;
        }
        map.put("province_name", provinceName);
        map.put("city_name", cityName);
        map.put("county_name", countyName);
        map.put("province_name_end", provinceNameEnd);
        map.put("city_name_end", cityNameEnd);
        map.put("county_name_end", countyNameEnd);
        try {
            // Parsing happens after the place names are already in the map. A non-numeric price
            // returns here with its own message.
            map.put("price", Float.valueOf(priceInfoView.getText().toString()));
        } catch (NumberFormatException e) {
            showToast("请输入正确的意向价格");
            return;
        }
        map.put("start_time", timeInfoView.getText() + ":00");
        map.put("end_time", timeEndInfoView.getText() + ":00");
        // The loading dialog stays up until the presenter calls back into releaseVehicleSourceRs
        // or showToast.
        PromptManager.getIMPL().showLoading(getContext());
        mPresenter.releaseVehicleSourceInfo(map);
    }

    @Override
    public void releaseVehicleSourceRs(VehicleSourceBean bean) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        isRelease = false;
        showToast("发布成功");
        // Posts a Boolean true on the event bus before the screen closes.
        EventBus.get().post(true);
        finish();
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        isRelease = false;
        dissmissLoading();
    }
}
