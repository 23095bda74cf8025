/*
 * Bottom popup picker with three modes chosen by constructor: a single wheel of caller strings, a
 * linked province and city pair built from ProvinceModel lists, or a single wheel of cargo types
 * behind a fixed first entry. The mode's init method fills the wheels. In the two-wheel mode,
 * onChanged and updateCities keep mCurrentProviceName and mCurrentCityName in step with the
 * wheels. On submit, mIndex decides which label goes into str and whether OnSelectListener is
 * called. A TypeEvent carrying str and mIndex is then posted on EventBus, directly or, for index
 * 5, from a confirm dialog.
 */
package com.belrera.shipper.release.widgets.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.event.EventBus;
import com.galbelio.manager.PromptManager;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.widgets.cityselector.OnWheelChangedListener;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.common.widgets.cityselector.adapters.ArrayWheelAdapter;
import com.belrera.shipper.common.widgets.cityselector.model.CargoTypeModel;
import com.belrera.shipper.common.widgets.cityselector.model.CityModel;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.event.TypeEvent;
import com.utils.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TruckTypeWindow extends BaseCommonPopupWindow implements OnWheelChangedListener {

    @BindView(R.id.options1)
    WheelView options1;
    @BindView(R.id.options2)
    WheelView options2;
    protected String[] mProvinceDatas;
    /**
     * Province ids as strings, at the same positions as mProvinceDatas.
     */
    protected String[] mProvinceCodeMap;
    /**
     * City labels per province, keyed by ProvinceModel.getName(); updateCities and onChanged look
     * them up by the displayed province name, so the two must agree.
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();
    protected String mCurrentCityName;
    protected String mCurrentProviceName;
    List<ProvinceModel> models;
    /**
     * Label sent with the TypeEvent; modes 7 and 8 never set it, so they post whatever it last
     * held, initially empty.
     */
    private String str = "";
    private final int mIndex;
    private String[] strings;
    private OnSelectListener mListener;
    List<CargoTypeModel> cargoTypeModels;
    protected String[] mCargoTypeDatas;

    public TruckTypeWindow(Context context, int index, List<ProvinceModel> models) {
        super(context);
        mIndex = index;
        this.models = models;
        initDatas();
    }

    public TruckTypeWindow(Context context, int index, List<ProvinceModel> models, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
        mIndex = index;
        this.models = models;
        initDatas();
    }

    public TruckTypeWindow(Context context, List<CargoTypeModel> cargoTypeModels, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
        // Cargo mode is fixed at index 8, which postSubmit routes to the listener with a cargo
        // label.
        mIndex = 8;
        this.cargoTypeModels = cargoTypeModels;
        initCargoTypeData();
    }


    public TruckTypeWindow(Context context, String[] usageType, int index) {
        super(context);
        mIndex = index;
        strings = usageType;
        initData();
    }

    public TruckTypeWindow(Context context, String[] usageType, int index, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
        mIndex = index;
        strings = usageType;
        initData();
    }

    public static void init(Context context, int index, String[] usageType) {
        new TruckTypeWindow(context, usageType, index).show();
    }

    /**
     * Only PATTERN_SELECTOR opens a window, with a fixed three-label list; any other flag shows
     * nothing.
     */
    public static void init(Context context, int index, int typeFlag) {
        if (typeFlag == Constant.PATTERN_SELECTOR) {
            init(context, index, new String[]{"委托调度", "竞价", "一口价"});
        }
    }

    public static void init(Context context, int index, String[] usageType, OnSelectListener listener) {
        new TruckTypeWindow(context, usageType, index, listener).show();
    }

    public static void init(Context context, int index, List<ProvinceModel> models) {
        new TruckTypeWindow(context, index, models).show();
    }

    public static void init(Context context, int index, List<ProvinceModel> models, OnSelectListener listener) {
        new TruckTypeWindow(context, index, models, listener).show();
    }

    public static void init(Context context, List<CargoTypeModel> cargoTypeModels, OnSelectListener listener) {
        new TruckTypeWindow(context, cargoTypeModels, listener).show();
    }


    private void initData() {
        options1.setViewAdapter(new ArrayWheelAdapter<>(mContext, strings));
        options1.setVisibleItems(7);
        ViewUtil.updateViewVisibility(options2, false);
    }

    private void initCargoTypeData() {
        // One slot more than the models, for the fixed first label; a null list gives a one-entry
        // wheel. Two models A and B give [first, A, B], so wheel position i maps to model i - 1.
        mCargoTypeDatas = new String[cargoTypeModels != null ? cargoTypeModels.size() + 1 : 1];
        mCargoTypeDatas[0] = "全部";
        for (int i = 1; cargoTypeModels != null && i <= cargoTypeModels.size(); i++) {
            mCargoTypeDatas[i] = cargoTypeModels.get(i - 1).name;
        }
        options1.setViewAdapter(new ArrayWheelAdapter<>(mContext, mCargoTypeDatas));
        options1.setVisibleItems(8);
        ViewUtil.updateViewVisibility(options2, false);
    }

    private void initDatas() {
        // Each province's position in mProvinceDatas matches its index in models, which the wheel
        // positions rely on.
        mProvinceDatas = new String[models != null ? models.size() : 0];
        mProvinceCodeMap = new String[models != null ? models.size() : 0];
        for (int i = 0; i < models.size(); i++) {
            mProvinceDatas[i] = models.get(i).name;
            mProvinceCodeMap[i] = String.valueOf(models.get(i).id);
            List<CityModel> cityList = models.get(i).getCityList();
            String[] city = new String[cityList.size()];
            String[] cityCode = new String[cityList.size()];
            for (int j = 0; j < cityList.size(); j++) {
                // The literal label is kept as is; every other city name gets the ' 米' suffix, so
                // 4.2 becomes '4.2 米'.
                if (cityList.get(j).getName().equals("全部"))
                    city[j] = cityList.get(j).getName();
                else
                    city[j] = cityList.get(j).getName() + " 米";
                cityCode[j] = String.valueOf(cityList.get(j).id);
            }

            mCitisDatasMap.put(models.get(i).getName(), city);
        }
        // Both wheels are filled and updateCities sets both current names before the listeners are
        // added, so onChanged always has a province to look up.
        options1.setViewAdapter(new ArrayWheelAdapter<>(mContext, mProvinceDatas));
        options1.setVisibleItems(7);
        options2.setVisibleItems(7);
        updateCities();
        options1.addChangingListener(this);
        options2.addChangingListener(this);

    }

    @Override
    public void dismiss() {
        super.dismiss();

        // strings is released on close; postSubmit reads it before calling dismiss.
        if (strings != null) {
            strings = null;
        }
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void show() {
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_common_type_single;
    }


    @OnClick({R.id.btnCancel, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                postSubmit();
                break;
        }
    }

    private void postSubmit() {

        // For 3 and 6, province A with city '9.6 米' gives 'A，9.6 米'. Indexes 2 and 4 take the
        // string under the first wheel, and 0 and 1 take a single name. 5 is handled below, and
        // any other value leaves str unchanged.
        switch (mIndex) {
            case 2:
                str = strings[options1.getCurrentItem()];
                break;
            case 3:
                str = mCurrentProviceName + "，" + mCurrentCityName;
                if (mListener != null) {
                    mListener.onSelect(mCurrentProviceName + "，" + mCurrentCityName, 0);
                }
                break;
            case 4:
                str = strings[options1.getCurrentItem()];
                break;
            case 6:
                str = mCurrentProviceName + "，" + mCurrentCityName;
                break;
            case 7:
                if (mListener != null) {
                    mListener.onSelect(strings[options1.getCurrentItem()], options1.getCurrentItem());
                }
                break;
            case 8:
                if (mListener != null) {
                    mListener.onSelect(mCargoTypeDatas[options1.getCurrentItem()], options1.getCurrentItem());
                }
                break;
            case 0:
                str = mCurrentProviceName;
                break;
            case 1:
                str = mCurrentCityName;
                break;
        }

        // Index 5 asks first: onOkClick only dismisses, while onNoClick posts the event and then
        // dismisses. The window stays open until a dialog button is pressed.
        if (mIndex == 5) {
            str = strings[options1.getCurrentItem()];
            PromptManager.getIMPL().showCommonDialog(mContext, "", "您修改了运单的寻车模式，是否确认此修改？", "取消",
                    "确定修改", new PromptManager.CommonDialogCallback() {
                        @Override
                        public void onOkClick() {
                            dismiss();
                        }

                        @Override
                        public void onNoClick() {
                            EventBus.get().post(new TypeEvent(str, mIndex));
                            dismiss();
                        }
                    });
        } else {
            // Every other index posts once and closes, including 7 and 8 after their listener
            // call.
            EventBus.get().post(new TypeEvent(str, mIndex));
            dismiss();
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change rebuilds the city wheel and resets the city to its first entry. A city
        // change reads the label at the new position from the current province's array.
        if (wheel == options1) {
            updateCities();
        } else {
            int pCurrent = options2.getCurrentItem();
            mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        }
    }

    private void updateCities() {
        int pCurrent = options1.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // A province with no city list gets one empty entry, so the second wheel is never given a
        // null array.
        if (cities == null) {
            cities = new String[]{""};
        }
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[0];
        options2.setViewAdapter(new ArrayWheelAdapter<>(mContext, cities));
        // Resets the city wheel to the top so its position matches mCurrentCityName.
        options2.setCurrentItem(0);
    }

    /**
     * Callback for modes 3, 7 and 8. It receives the chosen label and, for 7 and 8, its wheel
     * position; mode 3 always passes 0.
     */
    public interface OnSelectListener {
        void onSelect(String mCurrentName, int position);
    }
}
