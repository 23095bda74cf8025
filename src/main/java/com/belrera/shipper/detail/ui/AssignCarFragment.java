/*
 * Lets the user assign a truck and a driver to one task and submit that assignment. open() packs
 * the task id, truck type id, weight, volume and title into a Bundle, and getIntentParams() reads
 * them back under the same keys. requestDatas() looks up the truck type to show its name and
 * length, and those two values are passed on when the car or driver picker is opened. Picker
 * results come back as Otto bus events that set truckId and driverAdminId, which the confirm
 * button sends through DetailLoader.assignTask. The bus is registered in initGlobalViews() and
 * unregistered in onDestroy().
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.detail.event.DriverDataEvent;
import com.belrera.shipper.detail.event.TruckDataEvent;
import com.belrera.shipper.detail.loader.DetailLoader;
import com.belrera.shipper.release.bean.TypeBean;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import squareup.otto.Subscribe;

public class AssignCarFragment extends BaseCommonBackFragment {
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.car_info_view)
    TextView carInfoView;
    @BindView(R.id.car_length_info_view)
    TextView carLengthInfoView;
    @BindView(R.id.car_weight_view)
    TextView carWeightView;
    @BindView(R.id.car_volume_info_view)
    TextView carVolumeInfoView;
    @BindView(R.id.assign_car_view)
    ClassifyBoxRightView assignCarView;
    @BindView(R.id.assign_driver_view)
    ClassifyBoxRightView assignDriverView;

    private int taskId;
    private int typeId;
    private float weight;
    private float volume;
    /**
     * driverAdminId and truckId stay 0 until a DriverDataEvent or TruckDataEvent arrives, and the
     * confirm button sends whatever values they hold at that moment.
     */
    private int driverAdminId;
    private int truckId;
    private DetailLoader loader;
    private String titleStr;
    /**
     * carType and length start empty and stay empty if the truck-type lookup fails or finds no
     * matching id; they are passed as-is to both selection screens.
     */
    String carType ="";
    String length ="";

    /**
     * The Bundle keys written here must match the ones read in getIntentParams(), or the fields
     * silently fall back to 0, 0f or null.
     */
    public static void open(Context context, int taskId, int truckTypeId, float weight
            , float volume, String titleStr) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", taskId);
        bundle.putInt("truck_type_id", truckTypeId);
        bundle.putFloat("weight", weight);
        bundle.putFloat("volume", volume);
        bundle.putString("titleStr", titleStr);
        Navigation.navigationOpen(context, AssignCarFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            taskId = getArguments().getInt("id");
            typeId = getArguments().getInt("truck_type_id");
            weight = getArguments().getFloat("weight");
            volume = getArguments().getFloat("volume");
            titleStr = getArguments().getString("titleStr");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_assign_car;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        // Registration has to happen before a picker can post its result, and it is paired with
        // unRegisterBus() in onDestroy().
        registerBus();
        mTitleView.setLeftIcon(R.mipmap.title_left_white_icon, view -> finish());
        mTitleView.setDividerVisibility(false);
        mTitleView.setTitleText("指派车辆");
        assignCarView.setTitle("承运车辆");
        assignDriverView.setTitle("承运司机");
        assignCarView.setHint("选择");
        assignDriverView.setHint("选择");
        assignCarView.setContentView("");
        assignDriverView.setContentView("");
        assignCarView.setTextColor(R.color.c_00bbe0);
        assignDriverView.setTextColor(R.color.c_00bbe0);
        assignCarView.setDrawableResIcon(R.mipmap.car_manager_icon, 0, 0, 0);
        assignDriverView.setDrawableResIcon(R.mipmap.driver_manager_icon, 0, 0, 0);
        // The float is formatted by string concatenation, so a weight of 12f is shown as "12.0"
        // followed by the unit.
        carWeightView.setText(weight + " 吨");
        carVolumeInfoView.setText(volume + " 方");
        titleView.setText(titleStr);
    }

    @Override
    protected void requestDatas() {
        // The loader is created lazily here and reused later by the confirm button's assignTask
        // call.
        if (loader == null) {
            loader = new DetailLoader();
        }
       loader.queryTruckType(new BaseLoader.Listener<TypeBean>() {
           @Override
           public void onSuccess(TypeBean object) {
               // A linear scan in which the first item whose id equals typeId wins. For example,
               // with typeId 3 and item ids [1, 3, 3], the item at index 1 is used and the loop
               // breaks.
               for (int i = 0; i < object.data.items.size(); i++) {
                   if (object.data.items.get(i).id == typeId) {
                       carType = object.data.items.get(i).type;
                       length = String.valueOf(object.data.items.get(i).length);
                       break;
                   }
               }
               // Both texts are set even when no item matched, in which case the type text is
               // empty and the length shows only the unit suffix.
               carInfoView.setText(carType);
               carLengthInfoView.setText(length + " 米");
           }

           @Override
           public void onFailure(int errorCode) {

           }
       });
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        loader.assignTask(taskId, driverAdminId, truckId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                // The server message is toasted for any non-null response, but only code 0 closes
                // the screen; optInt returns 0 when "code" is absent, so a response without a code
                // also closes it.
                if (object != null) {
                    showToast(object.optString("message"));
                }
                if (object != null && object.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * Both picker rows share this handler, and the view id decides which selection screen opens.
     */
    @OnClick({R.id.assign_car_view, R.id.assign_driver_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.assign_car_view:
                SelectCarFragment.open(getContext(), carType,length);
                break;
            case R.id.assign_driver_view:
                SelectDriverFragment.open(getContext(), carType, length);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }

    /**
     * Picking a driver who already has a truck also sets truckId and the car row, replacing any
     * truck chosen earlier.
     */
    @Subscribe
    public void onDriverDataEvent(DriverDataEvent event) {
        assignDriverView.setImageView(event.url);
        assignDriverView.setContentView(event.name + " " + event.phone);
        assignDriverView.setTextColor(R.color.c_00bbe0);
        driverAdminId = event.id;
        if (event.isHaveTruck) {
            assignCarView.setContentView(event.truckContent);
            truckId = event.truckId;
        }
    }

    /**
     * Picking a truck that has a driver also sets driverAdminId and the driver row, replacing any
     * driver chosen earlier.
     */
    @Subscribe
    public void onTruckDataEvent(TruckDataEvent event) {
        assignCarView.setContentView(event.content);
        assignDriverView.setTextColor(R.color.c_00bbe0);
        truckId = event.id;
        if (event.isHaveDriver) {
            assignDriverView.setImageView(event.driverUrl);
            assignDriverView.setContentView(event.driverName + " " + event.driverPhone);
            driverAdminId = event.driverId;
        }
    }
}
