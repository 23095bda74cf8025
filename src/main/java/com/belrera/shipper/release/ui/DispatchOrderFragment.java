/*
 * Builds the form for creating or editing a shipping task: cargo, truck type, price and invoice
 * choice, receipt and temperature flags, bid settings, ERP number, oil card value, remark and an
 * ordered list of loading and unloading stops. The stops live in the CargoManager singleton and
 * are shared with the add-stop screens. Other screens send their results back as Otto bus events,
 * and the @Subscribe handlers copy them into fields and labels. The "index" argument picks the
 * mode (0, 1 or 2), and each mode shows different rows and checks different inputs. When a task
 * bean is passed in, requestDatas fills the form for editing. On release, releaseData checks the
 * inputs and builds a parameter map, doCreateTask geocodes the stops and adds leg distances, and
 * the presenter's createTask reply lands in createTaskRs, which clears the stops and closes the
 * screen.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.R;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.bean.TruckFreightBean;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.dailog.DisclaimerDialog;
import com.belrera.shipper.common.dailog.SetPriceDialog;
import com.belrera.shipper.common.listener.OnClickListener;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.utils.GDLocationHelper;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.common.widgets.window.DataPickerPopWindow;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.release.bean.CargoInfoBean;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.binder.CargoNotesBinder;
import com.belrera.shipper.release.contract.OrderContract;
import com.belrera.shipper.release.event.FloatEvent;
import com.belrera.shipper.release.event.InfoEvent;
import com.belrera.shipper.release.event.RemarkEvent;
import com.belrera.shipper.release.event.TimeEvent;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.manager.CargoBean;
import com.belrera.shipper.release.manager.CargoManager;
import com.belrera.shipper.release.manager.NodeListParams;
import com.belrera.shipper.release.presenter.OrderPresenter;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import squareup.otto.Subscribe;

public class DispatchOrderFragment extends BaseCommonBackFragment<OrderContract.Presenter> implements OrderContract.View, OnItemClickListener, OnClickListener {

    @BindView(R.id.cargo_info)
    TextView mCargoInfo;

    @BindView(R.id.car_info)
    TextView mCarInfo;

    @BindView(R.id.price_info)
    TextView mPriceInfo;

    @BindView(R.id.remark_info)
    TextView mRemarkInfo;

    @BindView(R.id.count_time)
    TextView mCountTime;

    @BindView(R.id.release_btn)
    LinearLayout releaseBtn;

    @BindView(R.id.release_text)
    DrawableTextView releaseText;

    @BindView(R.id.recycler)
    MultiTypeRecyclerView mRecycler;

    @BindView(R.id.oil_card_info)
    TextView mOilCardInfo;

    @BindView(R.id.double_parent)
    LinearLayout doubleParent;

    @BindView(R.id.single_parent)
    LinearLayout singleParent;

    @BindView(R.id.weight)
    TextView weightView;

    @BindView(R.id.volume)
    TextView volumeView;

    @BindView(R.id.hui_info)
    TextView huiInfo;

    @BindView(R.id.bidtype_parent)
    RelativeLayout bidtypeParent;

    @BindView(R.id.bidtype_info)
    TextView bidtypeInfo;

    @BindView(R.id.max_price_info)
    TextView maxPriceInfo;

    @BindView(R.id.erp_no_edit)
    EditText erpNoEdit;

    /**
     * Truck type name, taken from InfoEvent case 2 (event.first) or from the edited task. The
     * literal "活体高栏" switches the price and max-price clicks to freight computed from the
     * configured tariff.
     */
    String carTypeName;
    /**
     * Cargo type name, taken from InfoEvent case 0 (event.second) or looked up by id in
     * requestDatas. Modes 1 and 2 require it before a truck can be picked, and a switch to or from
     * "活体运输" resets the truck choice.
     */
    String cargoTypeName;

    private List<Object> mList;
    /**
     * Its items are always CargoManager's stop list. A fresh CargoNotesBinder is registered with
     * the current stop count on each refresh, so the binder knows the list size.
     */
    private MultiTypeAdapter mAdapter;
    /**
     * Edited task id; it is 0 when the argument is absent. A non-zero id is sent as "id", makes
     * createTaskRs show a toast instead of opening DispatchedFragment, and hides the countdown
     * row.
     */
    private int id;
    /**
     * Task being edited, passed by the second open overload; null for a new order. Click handlers
     * use it to choose between a fresh CargoInfoBean and mCargoInfoBean.
     */
    private TaskWaybillBean.DataBean.ItemsBean bean;
    /**
     * Cargo type id sent as "cargo_type".
     */
    String cargoId;
    /**
     * Truck type id kept as a string, sent as "truck_type_id" and parsed with Integer.valueOf to
     * match tariff rows. Null or "" means no truck has been chosen.
     */
    String carId;
    /**
     * Created only in requestDatas, and only when bean is non-null. Every use below sits on a path
     * where bean != null, so it is never read before that point.
     */
    private CargoInfoBean mCargoInfoBean;
    /**
     * Cargo totals sent as "cargo_weight" and "cargo_volume". setData recomputes them from the
     * type 1 stops.
     */
    float weight;
    float volume;
    /**
     * Price text from InfoEvent case 1 (event.first) or from the edited task. It is required, and
     * sent as "price", only in mode 2, and reset to null whenever a cargo or truck change makes it
     * stale.
     */
    String price;
    /**
     * Invoice choice, 0 or 1, sent as "ni_flag". A 0 on an account that is not NH makes release go
     * through DisclaimerDialog first.
     */
    int isBill;
    /**
     * Mode chosen by open() or by onTypeEvent: 0, 1 (bid type, maximum price, price reduction and
     * quote deadline) or 2 (a set price is required).
     */
    private int index;

    @BindView(R.id.bid_price_end_time_info)
    TextView bidPriceEndTimeInfo;

    @BindView(R.id.bid_price_end_time_parent)
    RelativeLayout bidPriceEndTimeParentView;

    @BindView(R.id.price_reduction_parent_view)
    RelativeLayout priceReductionParentView;

    @BindView(R.id.price_reduction)
    EditText priceReduction;

    /**
     * Set only when this screen opens the date picker, so that onTimeEvent applies only a time
     * this screen asked for. It is cleared after one event has been used.
     */
    private boolean bidPriceEndTimeSate = false;

    /**
     * -1 means no bid type has been picked; the menu stores 0, 1 or 4. In mode 1, releaseData
     * refuses -1.
     */
    int bid_type = -1;
    /**
     * 0 means no maximum price is set. releaseData refreshes it from the max price text and, in
     * mode 1, rejects values <= 0.
     */
    float max_price = 0;

    @BindView(R.id.temperature_parent)
    RelativeLayout temperatureParent;

    @BindView(R.id.temperature_info)
    TextView temperatureInfo;

    @BindView(R.id.price_parent)
    RelativeLayout priceParent;

    @BindView(R.id.max_price_parent)
    RelativeLayout maxPriceParent;

    /**
     * -1 means no temperature choice yet; the menu stores 0 ("无") or 1 ("有"). Modes 1 and 2 refuse
     * -1 on release.
     */
    int tp_flag = -1;

    @BindView(R.id.pattern_parent)
    LinearLayout patternParent;

    @BindView(R.id.pattern_text_type)
    TextView patternTextType;

    int nr_flag;

    /**
     * Opens the screen for a new order in the given mode. id stays 0 and bean stays null, because
     * getIntentParams reads missing keys as 0 and null.
     */
    public static void open(Context context, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        Navigation.navigationOpen(context, DispatchOrderFragment.class, bundle);
    }

    /**
     * Opens the screen to edit an existing task. The bean goes through the Bundle as a
     * Serializable and is read back in getIntentParams.
     */
    public static void open(Context context, int index, int id, TaskWaybillBean.DataBean.ItemsBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("id", id);
        bundle.putSerializable("bean", bean);
        Navigation.navigationOpen(context, DispatchOrderFragment.class, bundle);
    }

    @Override
    protected OrderContract.Presenter getPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Copies the navigation arguments into fields. Keys that are absent give index 0, id 0 and
     * bean null, which is the new-order case.
     */
    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            id = getArguments().getInt("id");
            bean = (TaskWaybillBean.DataBean.ItemsBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected void initGlobalViews() {
        registerBus();
        setTitle();
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        // With nested scrolling off, the stop list does not scroll by itself inside the page.
        mRecycler.setNestedScrollingEnabled(false);

        // Titles by mode: 2 uses release_14, 1 uses release_13, and any other value uses
        // release_1.
        mTitleView.setTitleText(index == 2 ? R.string.release_14 : (index == 1 ? R.string.release_13 : R.string.release_1));
        if (index == 2) {
            mPriceInfo.setHint("一口价运单需要指定价格");
            mPriceInfo.setHintTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
        } else {
            mPriceInfo.setHint(getContext().getResources().getString(R.string.order_43));
            mPriceInfo.setHintTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        }

        if (index == 1) {
            bidtypeParent.setVisibility(View.VISIBLE);
            maxPriceParent.setVisibility(View.VISIBLE);
            // The max price field starts locked. Only the max_price_info click unlocks it, and
            // only for trucks other than "活体高栏"; for those, the value is computed instead.
            setMaxPriceInfoStatus(false);
            priceReductionParentView.setVisibility(View.VISIBLE);
        } else {
            bidtypeParent.setVisibility(View.GONE);
            maxPriceParent.setVisibility(View.GONE);
            priceReductionParentView.setVisibility(View.GONE);
        }

        if (index == 1 || index == 2) {
            temperatureParent.setVisibility(View.VISIBLE);
        } else {
            temperatureParent.setVisibility(View.GONE);
        }

        if (index != 1) { //只有竞价需要设置报价截止
            ViewUtil.updateViewVisibility(bidPriceEndTimeParentView, false);
        }
    }

    /**
     * Opens SetPriceDialog filled with the current oil card text. The confirmed string is written
     * back to the label as is, and releaseData later sends it as "oil".
     */
    @OnClick(R.id.oil_card_parent)
    public void onOilCardClicked(View view) {
        SetPriceDialog dialog = SetPriceDialog.newInstance(mOilCardInfo.getText().toString());
        dialog.show(getFragmentManager(), SetPriceDialog.class.getName());
        dialog.setOnConfirmListener(new SetPriceDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String number) {
                mOilCardInfo.setText(number);
            }
        });
    }

    @OnClick({R.id.add_xie_view, R.id.single_parent, R.id.add_click_view, R.id.car_parent, R.id.price_parent,
            R.id.remark_parent, R.id.release_btn, R.id.info_parent, R.id.temperature_parent,
            R.id.hui_parent, R.id.bidtype_parent, R.id.max_price_info, R.id.bid_price_end_time_parent, R.id.pattern_parent}) //nr_flag=  0  不要回单  1 要回单
    public void onViewClicked(View view) {
        // Repeat taps that come too quickly are dropped, so one tap cannot open the same screen or
        // popup twice.
        if(ViewUtil.isFastDoubleClick(view)){
            return;
        }

        switch (view.getId()) {

            case R.id.pattern_parent:
                getSelector(Constant.PATTERN_SELECTOR);
                break;
            // Both add-stop entry points open AddCargoFragment: the "add_xie_view" button passes
            // 0, and the other two views pass 1. New stops appear when onResume calls setData.
            case R.id.add_xie_view:
                AddCargoFragment.open(getContext(), 0);
                break;
            case R.id.add_click_view:
            case R.id.single_parent:
                AddCargoFragment.open(getContext(), 1);
                break;
            case R.id.price_parent:
                // Mode 2 sends the user to the price screen (CargoInfoFragment page 1). Other
                // modes only offer the invoice menu further down.
                if (index == 2) {
                    // The tariff lookup matches rows by carId, and the price screen needs the
                    // cargo type, so both the cargo and the truck must be chosen first.
                    if (carId == null || "".equals(carId) || carTypeName == null || cargoTypeName == null) {
                        showToast("请先选择货物信息和车辆要求");
                        return;
                    }
                    // For this truck type the price is computed from the distance between the
                    // stops, not typed in.
                    if(carTypeName.equals("活体高栏")){
                        final List<CargoBean> list = CargoManager.instance().getList();
                        if(list.isEmpty()){
                            showToast("请先添加装卸货点");
                            return;
                        }
                        // At least one type 1 stop and one type 0 stop must exist before any
                        // distance is measured.
                        boolean containLoad = false;
                        boolean containUnload = false;
                        for(int i = 0; i < list.size(); i++){
                            CargoBean bean = list.get(i);
                            if(bean != null){
                                if(bean.type == 0){ //卸货点
                                    containUnload = true;
                                }else if(bean.type == 1){ //装货点
                                    containLoad = true;
                                }
                            }
                        }
                        if(!containLoad){ //没有装货点
                            showToast("请添加装货点");
                            return;
                        }
                        if(!containUnload){ //没有卸货点
                            showToast("请添加卸货点");
                            return;
                        }
                        // Freight tariff rows kept by AccountManager. With no rows, no price can
                        // be computed, so the toast at the end of this branch is shown.
                        final List<TruckFreightBean.DataBean.ItemsBean> tfList = AccountManager.getInstance().getTruckFreightList();
                        if(tfList != null && tfList.size() > 0){
                            PromptManager.getIMPL().showProgressDialog(getContext(), "价格计算中...", false);
                            // Geocoding and the distance lookup run on a new worker thread, not on
                            // the UI thread. showToast posts to the UI thread, so the error paths
                            // may call it from here.
                            new Thread(){
                                @Override
                                public void run() {
                                    List<LatLonPoint> latLonPoints = new ArrayList<LatLonPoint>();
                                    try{
                                        for(int i = 0; i < list.size(); i++){
                                            CargoBean bean = list.get(i);
                                            if(bean != null){
                                                // Only the province, city and county names are
                                                // joined, with no separator, for geocoding. The
                                                // street address is not used.
                                                String location = bean.provinceName + bean.cityName + bean.countyName;
                                                LatLonPoint point = GDLocationHelper.getInstance().getLatLonSync(location, getContext());
                                                if(point != null){
                                                    latLonPoints.add(point);
                                                }
                                            }
                                        }
                                    }catch (AMapException e){
                                        e.printStackTrace();
                                        PromptManager.getIMPL().dismissProgressDialog(getContext());
                                        showToast("获取装卸货点坐标出错");
                                        return;
                                    }
                                    // Each stop must give one point. A null stop or a failed
                                    // lookup makes the sizes differ: three stops with one
                                    // unresolved gives 2 != 3, and the calculation stops.
                                    if(latLonPoints.size() != list.size()){
                                        PromptManager.getIMPL().dismissProgressDialog(getContext());
                                        showToast("装卸货点数量与获取到的坐标数量不一致");
                                        return;
                                    }
                                    double distance = 0.0d;
                                    try {
                                        // Total distance over the points in stop order. A
                                        // non-positive result is rejected just below.
                                        distance = GDLocationHelper.getInstance().getDistance(getContext(), latLonPoints);
                                    }catch (AMapException e){
                                        PromptManager.getIMPL().dismissProgressDialog(getContext());
                                        showToast("获取装卸货点之间距离时出错");
                                        return;
                                    }
                                    if(distance <= 0){
                                        PromptManager.getIMPL().dismissProgressDialog(getContext());
                                        showToast("装卸货点之间距离小于等于0");
                                        return;
                                    }
                                    // Every tariff row with a matching truck_type_id is checked,
                                    // and a later match overwrites an earlier one. With no
                                    // matching row, the price stays 0. Type 0: base price, plus
                                    // unit_price for each unit beyond max_distance. For example,
                                    // price 800, max_distance 100, unit_price 5 and distance 130
                                    // give 800 + 30*5 = 950; at distance 90 the result is 800.
                                    double truck_price = 0.0d;
                                    for(int i =0; i < tfList.size(); i++){
                                        TruckFreightBean.DataBean.ItemsBean bean = tfList.get(i);
                                        // carId must be a decimal integer string for this
                                        // comparison.
                                        if(bean.truck_type_id== Integer.valueOf(carId).intValue()){ //车型id相同,才计算报价
                                            if(bean.type == 0){ //按趟计费
                                                double exceed = distance - bean.max_distance;
                                                if(exceed > 0){
                                                    truck_price = bean.price + exceed * bean.unit_price;
                                                }else{
                                                    truck_price = bean.price;
                                                }
                                            }else if(bean.type == 1){
                                                // Type 1 is a tier covering min_distance < distance
                                                // <= max_distance. The price rises in a straight
                                                // line from the previous list row's price (0 for a
                                                // tier starting at 0) toward this row's price over
                                                // 50 distance units. For example, previous price
                                                // 1000, this price 1500, min 100 and distance 120
                                                // give 1000 + 500/50*20 = 1200.
                                                if(distance <= bean.max_distance && distance > bean.min_distance){
                                                    double left_p = 0;
                                                    if(bean.min_distance == 0){
                                                        left_p = 0;
                                                    }else{
                                                        left_p = tfList.get(i - 1).price; //上一个梯度价格
                                                    }
                                                    truck_price = left_p + (bean.price - left_p) / 50.0 * (distance - bean.min_distance);
                                                }
                                            }else if(bean.type == 2){
                                                // Type 2 applies in its own tier and charges
                                                // unit_price per unit above 1000. For example, price
                                                // 3000, unit_price 2 and distance 1200 give 3000 +
                                                // 200*2 = 3400.
                                                if(distance <= bean.max_distance && distance > bean.min_distance){
                                                    truck_price = bean.price + (distance - 1000) * bean.unit_price;
                                                }
                                            }
                                        }
                                    }
                                    // For a new order, the rounded price goes to the price screen
                                    // in a fresh CargoInfoBean. When editing, it replaces
                                    // mCargoInfoBean.price. Math.round turns 949.5 into 950.
                                    if(bean == null){
                                        CargoInfoBean info = new CargoInfoBean();
                                        info.cargoType = cargoTypeName;
                                        info.price = String.valueOf(Math.round(truck_price));
                                        PromptManager.getIMPL().dismissProgressDialog(getContext());
                                        CargoInfoFragment.open(getContext(), 1, index, info);
                                        return;
                                    }
                                    mCargoInfoBean.price = String.valueOf(Math.round(truck_price));
                                    PromptManager.getIMPL().dismissProgressDialog(getContext());
                                    CargoInfoFragment.open(getContext(), 1, index, mCargoInfoBean);
                                }
                            }.start();
                            return;
                        }
                        showToast("未获取到活体运输价格配置信息");
                        return;
                    }

                    // Other truck types in mode 2: a new order passes the cargo type when one is
                    // known, and otherwise uses the overload without a bean.
                    if (bean == null) {
                        CargoInfoBean info = new CargoInfoBean();
                        if (!TextUtils.isEmpty(cargoTypeName)) {
                            info.cargoType = cargoTypeName;
                        }
                        if (info.cargoType != null) {
                            CargoInfoFragment.open(getContext(), 1, index, info);
                        } else {
                            CargoInfoFragment.open(getContext(), 1, index);
                        }
                    } else {
                        // When editing, the old price is dropped from mCargoInfoBean if the cargo
                        // type changed or no truck type is stored, but only while price is null.
                        // For example, after InfoEvent case 0 switches a mode 2 edit to "活体运输",
                        // price is null, so the old amount is not shown again.
                        if ((!TextUtils.isEmpty(cargoTypeName) && !cargoTypeName.equals(mCargoInfoBean.cargoType)
                                || mCargoInfoBean.carType == null) && price == null) {
                            mCargoInfoBean.price = null;
                        }
                        CargoInfoFragment.open(getContext(), 1, index, mCargoInfoBean);
                    }
                } else {
                    // Modes other than 2 only record whether an invoice is needed. Each MoreFunc
                    // gives its label through the "name" bundle key, and doItemFunc sets isBill
                    // and the label.
                    ViewUtil.hideSoftInput(getActivity());
                    MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{
                            new MoreFuncWindow.MoreFunc() {
                                @Override
                                protected Bundle getItemInfos() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", "不需要发票");
                                    return bundle;
                                }

                                @Override
                                protected void doItemFunc() {
                                    isBill = 0;
                                    mPriceInfo.setText("不需要发票");
                                }
                            },
                            new MoreFuncWindow.MoreFunc(){
                                @Override
                                protected Bundle getItemInfos() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", "需要发票");
                                    return bundle;
                                }

                                @Override
                                protected void doItemFunc() {
                                    isBill = 1;
                                    mPriceInfo.setText("需要发票");
                                }
                            }
                    }).show();
                }
                break;
            case R.id.car_parent:
                // In modes 1 and 2 the truck page is opened with the cargo type, so a cargo type
                // must be chosen first.
                if (index == 1 || index == 2) {
                    if (cargoTypeName == null || "".equals(cargoTypeName)) {
                        showToast("请先选择货物信息");
                        return;
                    }
                }
                // New orders open the truck page (page 1 of CargoInfoFragment is price, page 2 is
                // truck). When editing, mCargoInfoBean is first synced with the current choices.
                if (bean == null) {
                    if (index == 1 || index == 2) {
                        CargoInfoBean infof = new CargoInfoBean();
                        infof.cargoType = cargoTypeName;
                        CargoInfoFragment.open(getContext(), 2, index, infof);
                    } else {
                        CargoInfoFragment.open(getContext(), 2, index);
                    }
                } else {
                    if (index == 1 || index == 2) {
                        String carLength = mCarInfo.getText().toString();
                        if (!TextUtils.isEmpty(carLength)) {
                            // Truck labels have the form "type、length", for example "X、9.6 米", and
                            // the part after the first "、" is the length, here "9.6 米". With no
                            // "、", indexOf gives -1, so the whole text is kept.
                            carLength = carLength.substring(carLength.indexOf("、") + 1, carLength.length());
                        }
                        if (!TextUtils.isEmpty(cargoTypeName)) {
                            // If the cargo type changed since the bean was filled, the stored
                            // truck type and length are cleared, but only when no truck has been
                            // chosen now and no length is shown.
                            if (!cargoTypeName.equals(mCargoInfoBean.cargoType)) {
                                mCargoInfoBean.cargoType = cargoTypeName;
                                if (carTypeName == null) {
                                    mCargoInfoBean.carType = null;
                                }
                                if (TextUtils.isEmpty(carLength)) {
                                    mCargoInfoBean.carLength = null;
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(carTypeName)) {
                            if (!carTypeName.equals(mCargoInfoBean.carType)) {
                                mCargoInfoBean.carType = carTypeName;
                            }
                        }
                        if (!TextUtils.isEmpty(carLength)) {
                            if (!carLength.equals(mCargoInfoBean.carLength)) {
                                mCargoInfoBean.carLength = carLength;
                            }
                        }
                    }
                    CargoInfoFragment.open(getContext(), 2, index, mCargoInfoBean);
                }
                break;
            case R.id.info_parent:
                // Cargo page (page 0). When editing in modes 1 or 2, the current cargo type and
                // name are copied into mCargoInfoBean before it is passed on.
                if (bean == null) {
                    if (index == 1 || index == 2) {
                        CargoInfoBean info = new CargoInfoBean();
                        if (!TextUtils.isEmpty(cargoTypeName)) {
                            info.cargoType = cargoTypeName;
                        }
                        if (info.cargoType != null) {
                            CargoInfoFragment.open(getContext(), 0, index, info);
                        } else {
                            CargoInfoFragment.open(getContext(), 0, index);
                        }
                    } else {
                        CargoInfoFragment.open(getContext(), 0, index);
                    }
                } else {
                    if (index == 1 || index == 2) {
                        if (!TextUtils.isEmpty(cargoTypeName)) {
                            if (!cargoTypeName.equals(mCargoInfoBean.cargoType)) {
                                mCargoInfoBean.cargoType = cargoTypeName;
                            }
                        }
                        String cargoName = mCargoInfo.getText().toString();
                        if (cargoName == null) {
                            CargoInfoFragment.open(getContext(), 0, index, mCargoInfoBean);
                            return;
                        }
                        // The label is always written as "name、type" by requestDatas and
                        // onInfoEvent, so the text before the last "、" is the name: "A、B" gives
                        // "A". A name that itself contains "、" keeps everything up to the last
                        // one.
                        cargoName = cargoName.substring(0, cargoName.lastIndexOf("、"));
                        if (cargoName == null) {
                            CargoInfoFragment.open(getContext(), 0, index, mCargoInfoBean);
                            return;
                        }
                        if (!cargoName.equals(mCargoInfoBean.cargoName)) {
                            mCargoInfoBean.cargoName = cargoName;
                        }
                    }
                    CargoInfoFragment.open(getContext(), 0, index, mCargoInfoBean);
                }
                break;
            // The remark screen sends its text back as a RemarkEvent.
            case R.id.remark_parent:
                Navigation.navigationOpen(getContext(), RemarkInfoFragment.class);
                break;
            case R.id.release_btn:
                // Any exception while the parameters are built, for example while the label text
                // is cut apart, ends in the generic "incomplete" toast and nothing is sent.
                try {
                    releaseData();
                } catch (Throwable e) {
                    showToast("信息填写不完整~");
                    e.printStackTrace();
                }
                break;

            // Receipt choice: 0 or 1 goes into nr_flag and the label. releaseData sends it as
            // "nr_flag".
            case R.id.hui_parent:
                ViewUtil.hideSoftInput(getActivity());
                MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{
                        new MoreFuncWindow.MoreFunc() {
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "不需要回单");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                nr_flag = 0;
                                huiInfo.setText("不需要回单");
                            }
                        },
                        new MoreFuncWindow.MoreFunc(){
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "需要回单");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                nr_flag = 1;
                                huiInfo.setText("需要回单");
                            }
                        }
                }).show();

                break;

            // Temperature choice: tp_flag becomes 0 ("无") or 1 ("有"). Only modes 1 and 2 send it,
            // as "temperature_controller".
            case R.id.temperature_parent:
                ViewUtil.hideSoftInput(getActivity());
                MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{
                        new MoreFuncWindow.MoreFunc() {
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "无");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                tp_flag = 0;
                                temperatureInfo.setText("无");
                            }
                        },
                        new MoreFuncWindow.MoreFunc(){
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "有");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                tp_flag = 1;
                                temperatureInfo.setText("有");
                            }
                        }
                }).show();

                break;

            // Bid type codes are 0, 1 and 4, one for each menu entry. requestDatas turns a stored
            // code back into a label through UIUtils.getBidTypeStr.
            case R.id.bidtype_parent:
                ViewUtil.hideSoftInput(getActivity());
                MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{
                        new MoreFuncWindow.MoreFunc() {
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "整车报价");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                bid_type = 0;
                                bidtypeInfo.setText("整车报价");
                            }
                        },
                        new MoreFuncWindow.MoreFunc(){
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "按吨报价");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                bid_type = 1;
                                bidtypeInfo.setText("按吨报价");
                            }
                        },
                        new MoreFuncWindow.MoreFunc(){
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "车公里报价");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                bid_type = 4;
                                bidtypeInfo.setText("车公里报价");
                            }
                        }
                }).show();

                break;


            case R.id.bid_price_end_time_parent:
                // The flag must be set before the picker opens. The chosen time comes back as a
                // TimeEvent, and onTimeEvent only accepts it while this flag is set.
                bidPriceEndTimeSate = true;
                DataPickerPopWindow.init(getContext());
                break;

            // Used only in mode 1. The field is locked again on every tap, and it is unlocked only
            // in the manual branch at the end.
            case R.id.max_price_info:
                if(index == 1){
                    setMaxPriceInfoStatus(false);
                    if (carId == null || "".equals(carId) || carTypeName == null || cargoTypeName == null) {
                        showToast("请先选择货物信息和车辆要求");
                        return;
                    }
                    // For this truck type the maximum price uses the same stop checks and tariff
                    // formulas as the mode 2 price branch above. The rounded result is posted into
                    // the label, and releaseData parses it from there into max_price.
                    if(carTypeName.equals("活体高栏")){
                        final List<CargoBean> list = CargoManager.instance().getList();
                        if(list.isEmpty()){
                            showToast("请先添加装卸货点");
                            return;
                        }
                        boolean containLoad = false;
                        boolean containUnload = false;
                        for(int i = 0; i < list.size(); i++){
                            CargoBean bean = list.get(i);
                            if(bean != null){
                                if(bean.type == 0){ //卸货点
                                    containUnload = true;
                                }else if(bean.type == 1){ //装货点
                                    containLoad = true;
                                }
                            }
                        }
                        if(!containLoad){ //没有装货点
                            showToast("请添加装货点");
                            return;
                        }
                        if(!containUnload){ //没有卸货点
                            showToast("请添加卸货点");
                            return;
                        }
                        final List<TruckFreightBean.DataBean.ItemsBean> tfList = AccountManager.getInstance().getTruckFreightList();
                        if(tfList != null && tfList.size() > 0){
                            PromptManager.getIMPL().showProgressDialog(getContext(), "价格计算中...", false);
                            new Thread(){
                                @Override
                                public void run() {
                                    List<LatLonPoint> latLonPoints = new ArrayList<LatLonPoint>();
                                    try{
                                        for(int i = 0; i < list.size(); i++){
                                            CargoBean bean = list.get(i);
                                            if(bean != null){
                                                String location = bean.provinceName + bean.cityName + bean.countyName;
                                                LatLonPoint point = GDLocationHelper.getInstance().getLatLonSync(location, getContext());
                                                if(point != null){
                                                    latLonPoints.add(point);
                                                }
                                            }
                                        }
                                    }catch (AMapException e){
                                        e.printStackTrace();
                                        PromptManager.getIMPL().dismissProgressDialog(getContext());
                                        showToast("获取装卸货点坐标出错");
                                        return;
                                    }
                                    if(latLonPoints.size() != list.size()){
                                        PromptManager.getIMPL().dismissProgressDialog(getContext());
                                        showToast("装卸货点数量与获取到的坐标数量不一致");
                                        return;
                                    }
                                    double distance = 0.0d;
                                    try {
                                        distance = GDLocationHelper.getInstance().getDistance(getContext(), latLonPoints);
                                    }catch (AMapException e){
                                        PromptManager.getIMPL().dismissProgressDialog(getContext());
                                        showToast("获取装卸货点之间距离时出错");
                                        return;
                                    }
                                    if(distance <= 0){
                                        PromptManager.getIMPL().dismissProgressDialog(getContext());
                                        showToast("装卸货点之间距离小于等于0");
                                        return;
                                    }
                                    double truck_price = 0.0d;
                                    for(int i =0; i < tfList.size(); i++){
                                        TruckFreightBean.DataBean.ItemsBean bean = tfList.get(i);
                                        if(bean.truck_type_id== Integer.valueOf(carId).intValue()){ //车型id相同,才计算报价
                                            if(bean.type == 0){ //按趟计费
                                                double exceed = distance - bean.max_distance;
                                                if(exceed > 0){
                                                    truck_price = bean.price + exceed * bean.unit_price;
                                                }else{
                                                    truck_price = bean.price;
                                                }
                                            }else if(bean.type == 1){
                                                if(distance <= bean.max_distance && distance > bean.min_distance){
                                                    double left_p = 0;
                                                    if(bean.min_distance == 0){
                                                        left_p = 0;
                                                    }else{
                                                        left_p = tfList.get(i - 1).price; //上一个梯度价格
                                                    }
                                                    truck_price = left_p + (bean.price - left_p) / 50.0 * (distance - bean.min_distance);
                                                }
                                            }else if(bean.type == 2){
                                                if(distance <= bean.max_distance && distance > bean.min_distance){
                                                    truck_price = bean.price + (distance - 1000) * bean.unit_price;
                                                }
                                            }
                                        }
                                    }
                                    final String truck_price_str = String.valueOf(Math.round(truck_price));
                                    // Posting to the view puts the text change on the UI thread,
                                    // because this code runs on the worker thread.
                                    maxPriceInfo.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            maxPriceInfo.setText(truck_price_str);
                                        }
                                    });
                                    PromptManager.getIMPL().dismissProgressDialog(getContext());
                                }
                            }.start();
                        }else{
                            showToast("未获取到活体运输价格配置信息");
                            return;
                        }
                    }else{
                        // Any other truck type lets the user type the maximum price. The field is
                        // unlocked and focused.
                        setMaxPriceInfoStatus(true);
                        maxPriceInfo.requestFocus();
                    }
                }
                break;
        }
    }

    /**
     * Opens TruckTypeWindow with the fixed argument 5 and the given selector flag. The pattern row
     * uses it with Constant.PATTERN_SELECTOR.
     */
    private void getSelector(int typeFlag) {
        TruckTypeWindow.init(getContext(), 5, typeFlag);
    }

    /**
     * Checks inputs in a fixed order, and the first failure shows a toast and returns without
     * sending anything. The order is: cargo, maximum price parse, mode 2 truck and price, mode 1
     * bid type, maximum price and reduction, ERP number, temperature, then the mode 1 deadline.
     * Passing checks go into the map in the same order, which then goes through the optional
     * disclaimer to doCreateTask.
     */
    private void releaseData() throws AMapException {
        Map<Object, Object> params = new HashMap<>();
        String cargo = mCargoInfo.getText().toString();
        if (TextUtils.isEmpty(cargo)) {
            showToast("请选择货物信息");
            return;
        }
        // Only the name part before the last "、" is sent; the type is sent as the id in cargoId.
        params.put("cargo_name", cargo.substring(0, cargo.lastIndexOf("、")));
        params.put("cargo_type", cargoId);
        params.put("cargo_weight", weight);
        params.put("cargo_volume", volume);

        if (!TextUtils.isEmpty(mRemarkInfo.getText().toString())) {
            params.put("memo", mRemarkInfo.getText().toString());
        }
        params.put("truck_type_id", carId);
        params.put("ni_flag", isBill);
        params.put("nr_flag", 0);
        params.put("type", index);
        params.put("nr_flag", nr_flag);

        Log.e("task error", "exx 2");
        // Only a positive number in the text replaces max_price. Empty text keeps the earlier
        // value, for example one set by onFloatEvent or requestDatas. Text that does not parse
        // shows a toast, but the checks go on, so mode 1 then stops at the max_price <= 0 check if
        // no earlier value exists.
        String max_price_str = maxPriceInfo.getEditableText().toString();
        try {
            if (max_price_str != null && !max_price_str.isEmpty() && Float.parseFloat(max_price_str) > 0) {
                max_price = Float.parseFloat(max_price_str);
            }
        } catch (Exception e) {
            showToast("请设置最高报价");
            e.printStackTrace();
        }

        if (index == 2) {
            if (carId == null || carId.isEmpty()) {
                showToast("车辆要求还没有填写~");
                return;
            }
            if (price == null || price.isEmpty()) {
                showToast("价格信息还没有填写~");
                return;
            }
            params.put("price", price);
        }

        if (index == 1) {
            if (bid_type == -1) {
                showToast("请选择报价模式");
                return;
            }
            params.put("bid_type", bid_type);
            if (max_price <= 0) {
                showToast("请设置最高报价");
                return;
            }
            params.put("max_price", max_price);

            // The price reduction is optional. Only a positive number is added as
            // "price_reduction", and text that does not parse shows a toast without stopping the
            // release.
            String price_reduction_str = priceReduction.getEditableText().toString();
            try {
                if (price_reduction_str != null && !price_reduction_str.isEmpty() && Double.parseDouble(price_reduction_str) > 0) {
                    params.put("price_reduction", Double.parseDouble(price_reduction_str));
                }
            } catch (Exception e) {
                showToast("请设置降价幅度");
                e.printStackTrace();
            }

        }

        // The label's getText result is stored as is, not turned into a String.
        params.put("oil", mOilCardInfo.getText());

        String erp_no = erpNoEdit.getText().toString();
        if (TextUtils.isEmpty(erp_no)) {
            showToast("请输入ERP提货单号");
            return;
        }
        params.put("erp_no", erp_no);

        //温度要求设置
        if (index == 1 || index == 2) {
            if (tp_flag == -1) {
                showToast("请选择温度要求");
                return;
            }
            params.put("temperature_controller", tp_flag);
        }
        if (index == 1) {
            if (TextUtils.isEmpty(bidPriceEndTimeInfo.getText().toString())) {
                showToast("请选择报价截止日期");
                return;
            }
            params.put("bid_price_end_time", bidPriceEndTimeInfo.getText().toString());
        }

        // A non-zero id makes this an edit of an existing task rather than a new one.
        if (id != 0) {
            params.put("id", id);
        }

        // The disclaimer appears only for accounts that are not NH and have chosen no invoice.
        // Every other case goes straight on to create the task.
        boolean isNH = AccountManager.getInstance().isNH();
        if (!isNH && isBill == 0) {
            showDisclaimerDialog(params);
        } else {
            doCreateTask(params);
        }
    }

    /**
     * doCreateTask runs only from the dialog's success callback. If the dialog is dismissed any
     * other way, nothing is sent.
     */
    private void showDisclaimerDialog(Map<Object, Object> params) {
        DisclaimerDialog dialog = DisclaimerDialog.newInstance();
        dialog.show(getFragmentManager(), DisclaimerDialog.class.getName());
        dialog.setOnSuccessListner(() -> {
            try {
                doCreateTask(params);
            } catch (Exception e) {
            }
        });
    }

    /**
     * Turns the shared stops into node parameters, with stop type 0 becoming action 1 and type 1
     * becoming action 0, the reverse of the mapping in requestDatas. It starts one coordinate
     * lookup per stop after clearing CargoManager's coordinate and distance collections. Fixed
     * waits of 3 s and 1 s then give the lookups and the distance step time to fill those
     * collections. If they are still short, a toast ends the flow, and showToast also closes the
     * loading indicator.
     */
    private void doCreateTask(Map<Object, Object> params) throws AMapException {
        final List<CargoBean> list = CargoManager.instance().getList();
        // With no stops there is nothing to route, so the same "incomplete" toast as a failed
        // release is shown.
        if (list.isEmpty()) {
            showToast("信息填写不完整~");
            return;
        }
        List<NodeListParams> params_list = new ArrayList();
        CargoManager.instance().getLatLonBeans().clear();
        CargoManager.instance().getDistance().clear();
        for (int i = 0; list != null && list.size() > 0 && i < list.size(); i++) {
            NodeListParams para = new NodeListParams();

            para.action = list.get(i).type == 0 ? 1 : 0;
            para.province_name = list.get(i).provinceName;
            para.city_name = list.get(i).cityName;
            para.county_name = list.get(i).countyName;
            para.address = list.get(i).address;
            para.contactor = list.get(i).name;
            para.contact_phone = list.get(i).phone;
            para.weight = list.get(i).weight;
            para.volume = list.get(i).volume;
            para.plan_time = list.get(i).time + "";
            String address_str = para.province_name + para.city_name + para.county_name;
            // Only region names are geocoded, as in the price calculation. The coordinate is not
            // returned here; the code later checks how many entries CargoManager.getLatLonBeans()
            // holds.
            GDLocationHelper.getInstance().getLatLon(address_str, this.getContext());
            params_list.add(para);
        }
        PromptManager.getIMPL().showLoading(getContext());

        new Handler().postDelayed(() -> {
            // There must be at least one coordinate per node, so a lookup that failed or has not
            // finished yet stops creation.
            if (CargoManager.instance().getLatLonBeans().size() < params_list.size()) {
                showToast("装卸货点信息不完整~");
                return;
            }
            try {
                // Computes the legs between consecutive coordinates into
                // CargoManager.getDistance(). An index error or an AMapException is treated the
                // same as missing stop data.
                GDLocationHelper.getInstance().LatLonPoint(this.getContext());
            } catch (ArrayIndexOutOfBoundsException | AMapException e) {
                showToast("装卸货点信息不完整~");
                return;
            }
            new Handler().postDelayed(() -> {
                // N stops need N-1 legs. For three nodes, two distances are needed.
                if (CargoManager.instance().getDistance().size() < params_list.size() - 1) {
                    showToast("装卸货点信息不完整~");
                    return;
                }
                // The first node gets distance 0, and node m gets the leg from node m-1. For
                // example, legs [12.5, 40] give 0, 12.5 and 40. "node_list" refers to this same
                // list, so it carries these values.
                for (int m = 0; params_list != null && !params_list.isEmpty() && m < params_list.size(); m++) {
                    if(m == 0){
                        params_list.get(m).distance = 0;
                    }else {
                        params_list.get(m).distance = CargoManager.instance().getDistance().get(m-1);
                    }
                    params.put("node_list", params_list);
                }
                // The route must end at a node with action 1, which is a stop of type 0.
                if (!params_list.isEmpty() && params_list.get(params_list.size() - 1).action == 0) {
                    showToast("最后路线节点必须是卸货点~");
                    return;
                }
                float weight_ = 0;
                float volume_ = 0;
                for (int i = 0; i < params_list.size(); i++) {
                    if (params_list.get(i).action == 0) {
                        weight_ = params_list.get(i).weight;
                        volume_ = params_list.get(i).volume;
                        break;
                    }
                }
                float reWeight = 0;
                float reVolume = 0;
                for (int i = 0; i < params_list.size(); i++) {
                    if (params_list.get(i).action == 1) {
                        reWeight = params_list.get(i).weight;
                        reVolume = params_list.get(i).volume;
                    }
                }

                // The presenter sends the map, and the reply arrives in createTaskRs.
                mPresenter.createTask(params);
            }, 1000);

        }, 3000);
    }

    /**
     * Posting to the list view lets the worker thread and the delayed callbacks call this safely.
     * Every toast also closes the loading indicator, so each error path ends the spinner.
     */
    @Override
    public void showToast(String msg) {
        mRecycler.post(() -> {
            ToastCompat.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
            dissmissLoading();
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dispatch_order;
    }

    @Subscribe
    public void onRemarkEvent(RemarkEvent event) {
        mRemarkInfo.setText(event.str);
    }

    /**
     * Maps the three mode labels to 0, 1 and 2; an unknown label leaves index unchanged. Besides
     * the pattern label, only the price hint and its color follow the new mode here.
     */
    @Subscribe
    public void onTypeEvent(TypeEvent event) {
        switch (event.str) {
            case "委托调度":
                index = 0;
                break;
            case "竞价":
                index = 1;
                break;
            case "一口价":
                index = 2;
                break;
        }
        patternTextType.setText(event.str);

        if (index == 2) {
            mPriceInfo.setHint("一口价运单需要指定价格");
            mPriceInfo.setHintTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
        } else {
            mPriceInfo.setHint(getContext().getResources().getString(R.string.order_43));
            mPriceInfo.setHintTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        }

    }

    /**
     * Takes the result of CargoInfoFragment: case 0 is cargo, case 1 is price and invoice, and
     * case 2 is truck. The labels are always written as "first、second", which the click handlers
     * later split on "、".
     */
    @Subscribe
    public void onInfoEvent(InfoEvent event) {
        switch (event.index) {
            case 0:
                if (index == 1 || index == 2) {
                    if (cargoTypeName != null) {
                        // A switch to or from "活体运输" in either direction drops the truck choice
                        // and the computed price or maximum price, because those depend on the
                        // truck. A change between two other types keeps them.
                        if ((cargoTypeName.equals("活体运输") && !"活体运输".equals(event.second)) || (!cargoTypeName.equals("活体运输") && "活体运输".equals(event.second))) {
                            carId = null;
                            carTypeName = null;
                            mCarInfo.setText("");
                            if (index == 2) {
                                price = null;
                                mPriceInfo.setText("");
                            }
                            if (index == 1) {
                                max_price = 0;
                                maxPriceInfo.setText("");
                            }
                        }
                    }
                }
                cargoId = event.id;
                cargoTypeName = event.second;
                mCargoInfo.setText(event.first + "、" + event.second);
                break;
            case 1:
                isBill = event.isBill;
                price = event.first;
                // Only mode 2 shows the amount along with the invoice text; other modes show the
                // invoice text alone.
                if (index != 2) {
                    mPriceInfo.setText(event.second);
                } else {
                    mPriceInfo.setText(event.first + "、" + event.second);
                }
                break;
            case 2:
                // An event with no id whose label equals the current truck label keeps the current
                // carId.
                if (TextUtils.isEmpty(event.id) && (event.first + "、" + event.second).equals(mCarInfo.getText().toString())) {
                    event.id = carId;
                }
                // When editing, an event with no id whose truck type matches the task's planned
                // type takes the planned id.
                if (TextUtils.isEmpty(event.id)) {
                    if (bean != null && bean.plan_truck_type != null && bean.plan_truck_type.type != null) {
                        if (bean.plan_truck_type.type.equals(event.first)) {
                            event.id = String.valueOf(bean.plan_truck_type_id);
                        }
                    }
                }
                if (index == 1 || index == 2) {
                    // With "活体运输" cargo, choosing a different truck id drops the price (mode 2) or
                    // maximum price (mode 1), because both were computed for the old truck.
                    if (cargoTypeName != null && cargoTypeName.equals("活体运输")) {
                        if (carId != null && !carId.equals(event.id)) {
                            if (index == 2) {
                                price = null;
                                mPriceInfo.setText("");
                            }
                            if (index == 1) {
                                max_price = 0;
                                maxPriceInfo.setText("");
                            }
                        }
                    }
                }
                carId = event.id;
                carTypeName = event.first;
                mCarInfo.setText(event.first + "、" + event.second);
                break;
        }
    }

    /**
     * Only events of type 1 are handled, as the maximum price. 0 clears the label, and other
     * values are shown by float concatenation, so 1200 appears as "1200.0".
     */
    @Subscribe
    public void onFloatEvent(FloatEvent event) {
        if (event.type == 1) {
            max_price = event.val;
            maxPriceInfo.setText(max_price == 0 ? "" : "" + max_price);
        }
    }

    @Subscribe
    public void onTimeEvent(TimeEvent event) {
        // The isResumed check drops times that arrive while this screen is in the background, and
        // the flag makes sure the picker was opened here.
        if (bidPriceEndTimeSate && isResumed()) {
            String time = event.timeStr;

            bidPriceEndTimeInfo.setText(time);
            bidPriceEndTimeSate = false;
        }
    }

    /**
     * Runs only for edits. It copies the task's nodes into CargoManager and fills every field and
     * label from the bean, so the click handlers and releaseData see the same state as a fresh
     * entry.
     */
    @Override
    protected void requestDatas() {
        if (bean != null) {
            if (bean.task_nodes != null && bean.task_nodes.size() > 0) {
                ViewUtil.updateViewVisibility(mRecycler, true);
                ViewUtil.updateViewVisibility(doubleParent, true);
                ViewUtil.updateViewVisibility(singleParent, false);
                for (int i = 0; bean.task_nodes != null && bean.task_nodes.size() > 0 && i < bean.task_nodes.size(); i++) {
                    CargoBean bean_task = new CargoBean();
                    // Action 0 becomes stop type 1 and any other action becomes type 0, the
                    // reverse of the mapping in doCreateTask.
                    bean_task.type = bean.task_nodes.get(i).action == 0 ? 1 : 0;
                    bean_task.provinceName = bean.task_nodes.get(i).province_name;
                    bean_task.cityName = bean.task_nodes.get(i).city_name;
                    bean_task.countyName = bean.task_nodes.get(i).county_name;
                    bean_task.location = bean_task.provinceName + " " + bean_task.cityName + " " + bean_task.countyName;
                    bean_task.address = bean.task_nodes.get(i).address;
                    bean_task.name = bean.task_nodes.get(i).contactor;
                    bean_task.phone = bean.task_nodes.get(i).contact_phone;
                    bean_task.time = bean.task_nodes.get(i).plan_time;
                    bean_task.weight = bean.task_nodes.get(i).weight;
                    bean_task.volume = bean.task_nodes.get(i).volume;

                    // A later check overrides an earlier one. Weight only gives "weight", volume
                    // only gives "volume", both give "all", and neither gives "".
                    String wv_type = "";
                    if (bean.task_nodes.get(i).weight != 0) {
                        wv_type = "weight";
                    }
                    if (bean.task_nodes.get(i).volume != 0) {
                        wv_type = "volume";
                    }
                    if (bean.task_nodes.get(i).weight != 0 && bean.task_nodes.get(i).volume != 0) {
                        wv_type = "all";
                    }
                    bean_task.wv_type = wv_type;

                    CargoManager.instance().add(bean_task);
                }
                mAdapter.register(CargoBean.class, new CargoNotesBinder(this, CargoManager.instance().getList().size()));
                mAdapter.setItems(CargoManager.instance().getList());
                mAdapter.notifyDataSetChanged();
                // The totals shown here come from the task. setData later recomputes weight and
                // volume from the stops.
                weight = 0;
                volume = 0;
                volumeView.setText(String.valueOf(bean.cargo_volume));
                weightView.setText(String.valueOf(bean.cargo_weight));
            } else {
                ViewUtil.updateViewVisibility(mRecycler, false);
                ViewUtil.updateViewVisibility(doubleParent, false);
                ViewUtil.updateViewVisibility(singleParent, true);
            }
            cargoId = String.valueOf(bean.cargo_type_id);
            carId = String.valueOf(bean.plan_truck_type_id);
            price = bean.price + "";
            String cargoType = "";
            // Looks up the cargo type name by id in AccountManager's list. It stays "" when no
            // entry matches.
            for (int i = 0; i < AccountManager.getInstance().getCargoTypeList().size(); i++) {
                if (bean.cargo_type_id == AccountManager.getInstance().getCargoTypeList().get(i).id) {
                    cargoType = AccountManager.getInstance().getCargoTypeList().get(i).name;
                    break;
                }
            }
            mCargoInfoBean = new CargoInfoBean();
            mCargoInfoBean.cargoName = bean.cargo_name;
            mCargoInfoBean.cargoType = cargoType;
            // plan_truck_type must be non-null for any edited task, because it is read here
            // without a check.
            mCargoInfoBean.carType = bean.plan_truck_type.type;
            cargoTypeName = cargoType;
            carTypeName = bean.plan_truck_type.type;
            mCargoInfoBean.carLength = bean.plan_truck_type.length + " 米";
            mCargoInfoBean.price = price;
            mCargoInfoBean.invoice = bean.need_invoice == 1 ? "需要发票" : "不需要发票";
            mCargoInfoBean.nr_flag = bean.nr_flag == 1 ? "需要回单" : "不需要回单";
            huiInfo.setText(mCargoInfoBean.nr_flag);
            mCargoInfo.setText(bean.cargo_name + "、" + cargoType);
            mCarInfo.setText(bean.plan_truck_type.type + "车、" + bean.plan_truck_type.length + " 米");
            if (index == 2) {
                mPriceInfo.setText("¥" + bean.price + " (" + (bean.need_invoice == 1 ? "含票" : "不含票") + ")");
            } else {
                // In modes other than 2, a price of 0 shows only the invoice note.
                if (bean.price == 0) {
                    mPriceInfo.setText("(" + (bean.need_invoice == 1 ? "含票" : "不含票") + ")");
                } else {
                    mPriceInfo.setText("¥" + bean.price + " (" + (bean.need_invoice == 1 ? "含票" : "不含票") + ")");
                }
            }
            isBill = bean.need_invoice;

            nr_flag = bean.nr_flag;
            //竞价相关
            if (index == 1) {
                bid_type = bean.bid_type;
                bidtypeInfo.setText(UIUtils.getBidTypeStr(bean.bid_type));
                max_price = bean.max_price;
                maxPriceInfo.setText(bean.max_price == 0 ? "" : "" + bean.max_price);
            }

            if (index == 1 || index == 2) {
                tp_flag = bean.temperature_controller;
                temperatureInfo.setText(bean.temperature_controller == 0 ? "无" : "有");
            }
            if (index == 1) {
                if (!TextUtils.isEmpty(bean.bid_price_end_time)) {
                    bidPriceEndTimeInfo.setText(bean.bid_price_end_time);
                }
            } else {
                ViewUtil.updateViewVisibility(bidPriceEndTimeParentView, false);
            }

            mRemarkInfo.setText(bean.memo);
            // For edits the release button is restyled and labeled "保存修改".
            releaseBtn.setBackgroundResource(R.color.c_1a2027);
            releaseText.setText("保存修改");
            if (bean.task_nodes != null && bean.task_nodes.size() > 0) {
                mCountTime.setText("距离计划起运时间还剩 " + DateUtils.getRestDay(bean.task_nodes.get(0).plan_time));
            }
            mCargoInfo.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            mCarInfo.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            mPriceInfo.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            mRemarkInfo.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            // For a non-zero id, the countdown is hidden and the button icon removed.
            if (id != 0) {
                ViewUtil.updateViewVisibility(mCountTime, false);
                ViewUtil.setDrawableResIcon(releaseText, getContext(), 0, 0, 0, 0);
            }
        }
    }

    /**
     * Reloads the stop list each time the screen comes back, so stops added in AddCargoFragment
     * appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        setData();
    }

    /**
     * Shows the stop list when CargoManager holds stops, and the single-stop entry view otherwise.
     * The countdown text is set only for a new order with exactly one stop.
     */
    private void setData() {
        if (CargoManager.instance().getList().size() > 0) {
            ViewUtil.updateViewVisibility(mRecycler, true);
            ViewUtil.updateViewVisibility(mCountTime, true);
            ViewUtil.updateViewVisibility(doubleParent, true);
            ViewUtil.updateViewVisibility(singleParent, false);
            if (CargoManager.instance().getList().size() == 1 && id == 0) {
                mCountTime.setText("距离计划起运时间还剩 " + DateUtils.getRestDay(CargoManager.instance().getList().get(0).time));
            }
            mAdapter.register(CargoBean.class, new CargoNotesBinder(this, CargoManager.instance().getList().size()));
            mAdapter.setItems(CargoManager.instance().getList());
            mAdapter.notifyDataSetChanged();
            weight = 0;
            volume = 0;
            // Only type 1 stops count toward the totals. For example, type 1 stops of 10 and 5
            // plus a type 0 stop of 15 give a weight of 15.
            for (int i = 0; i < CargoManager.instance().getList().size(); i++) {
                if (CargoManager.instance().getList().get(i).type == 1) {
                    weight += CargoManager.instance().getList().get(i).weight;
                    volume += CargoManager.instance().getList().get(i).volume;
                }
            }
            weightView.setText(String.valueOf(weight));
            volumeView.setText(String.valueOf(volume));
        } else {
            ViewUtil.updateViewVisibility(mCountTime, false);
            ViewUtil.updateViewVisibility(mRecycler, false);
            ViewUtil.updateViewVisibility(doubleParent, false);
            ViewUtil.updateViewVisibility(singleParent, true);
        }
    }

    /**
     * Clears the shared stop list so the next screen starts without stops, and unregisters the
     * event bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
        if (mList != null) {
            mList.clear();
            mList = null;
        }
        CargoManager.instance().clear();
    }

    /**
     * Row clicks from CargoNotesBinder: position 0 clears every stop, and any other position
     * removes only that stop. The list and totals are then rebuilt.
     */
    @Override
    public void onItemClick(int position, Object object) {
        if (position == 0) {
            CargoManager.instance().clear();
        } else {
            CargoManager.instance().remove(position);
        }
        setData();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * These contract callbacks do nothing on this screen.
     */
    @Override
    public void CargoTypeRs(List<CargoTypeBean.DataBean.ItemsBean> lc, String[] cargo_type) { }

    @Override
    public void truckTypeRs(TypeBean bean, List<ProvinceModel> truckLengths, int type) { }

    /**
     * On success the loading indicator closes and the shared stops are cleared. An edit shows the
     * server message, a new task opens DispatchedFragment, and both close this screen.
     */
    @Override
    public void createTaskRs(CreateTaskBean createTaskBean) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        CargoManager.instance().clear();
        if (id != 0) {
            showToast(createTaskBean.message);
        } else {
            DispatchedFragment.open(getContext(), createTaskBean);
        }
        finish();
    }

    @Override
    public void onClick(int position) { }

    /**
     * true makes the max price field editable and false locks it. The isFocusable check skips
     * calls when the field is already in the requested state.
     */
    public void setMaxPriceInfoStatus(boolean flag) {
        if (flag) {
            if (!maxPriceInfo.isFocusable()) {
                maxPriceInfo.setCursorVisible(true);
                maxPriceInfo.setFocusable(true);
                maxPriceInfo.setFocusableInTouchMode(true);
            }
        } else {
            if (maxPriceInfo.isFocusable()) {
                maxPriceInfo.setCursorVisible(false);                                             //设置输入框中的光标不可见
                maxPriceInfo.setFocusable(false);                                                //无焦点
                maxPriceInfo.setFocusableInTouchMode(false);                                     //触摸时也得不到焦点
            }
        }
    }
}
