/*
 * Presents a bottom popup with three linked wheels for province, city and district, filled from
 * area JSON stored in account preferences. initProvince flattens that JSON into a province-name
 * array plus maps keyed by province or city name. initData binds the province wheel and cascades
 * through updateCities, updateAreas and updataDistrict, and onChanged reruns that cascade when a
 * wheel moves, so the mCurrent fields follow the wheels. The choice is sent as a CityEvent on
 * EventBus, from dismiss when index is not -1, or after the server save in updateFocusArea when it
 * is -1.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.event.CityEvent;
import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.cityselector.OnWheelChangedListener;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.common.widgets.cityselector.adapters.ArrayWheelAdapter;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.belrera.shipper.common.widgets.cityselector.model.CityModel;
import com.belrera.shipper.common.widgets.cityselector.model.DistrictModel;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 地址选择器
 */
public class CityPickerWindow extends BaseCommonPopupWindow implements View.OnClickListener, OnWheelChangedListener {

    WheelView mViewProvince;
    WheelView mViewCity;
    WheelView mViewDistrict;
    TextView tvTitle;
    Button btnSubmit;
    Button btnCancel;

    /**
     * Province names in JSON order; mProvinceCodeMap holds each province id as text at the same
     * index.
     */
    protected String[] mProvinceDatas;
    // key - 省 value - 市
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    // key - 市 values - 区
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    // key - 区 values - 邮编
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
    protected String[] mProvinceCodeMap;
    /**
     * Maps a province name to its city ids as text, index-aligned with the city names in
     * mCitisDatasMap.
     */
    protected Map<String, String[]> mCityCodeMap = new HashMap<String, String[]>();
    /**
     * -1 selects the mode where submit saves province and city to the server; any other value
     * hands the choice back through dismiss.
     */
    private final int index;
    private final CommonLoader loader;

    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName;
    protected String mCurrentZipCode;
    protected String mCityCode;
    protected String mProvinceCode;
    private String mProvince;
    private String mCity;


    public static void init(Context context, String mProvince, String mCity, int index) {
        CityPickerWindow cityPickerWindow = new CityPickerWindow(context, mProvince, mCity, index);
        cityPickerWindow.show();
    }

    public static void init(Context context) {
        CityPickerWindow cityPickerWindow = new CityPickerWindow(context, 0);
        cityPickerWindow.show();
    }

    /**
     * Wheel positions to preselect, found in initProvince by matching the names given to the
     * four-argument constructor; both stay 0 when nothing matches.
     */
    private int province_sort = 0;
    private int city_sort = 0;


    public CityPickerWindow(Context context, int index) {
        super(context);
        this.index = index;
        loader = new CommonLoader();
        initViews();
        initData();
    }


    /**
     * The names must be set before initData runs, because initProvince compares them against the
     * data to find the preselected positions.
     */
    public CityPickerWindow(Context context, String mProvince, String mCity, int index) {
        super(context);
        this.mCurrentCityName = mCity;
        this.mCurrentProviceName = mProvince;
        this.index = index;
        loader = new CommonLoader();
        initViews();
        initData();
    }


    private void initData() {
        try {
            initProvince();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mProvinceDatas == null || mProvinceCodeMap == null || mProvinceDatas.length == 0) {
            return;
        }

        mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(mContext, mProvinceDatas));
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        mViewProvince.setCurrentItem(province_sort);
        // updateCities reads the province wheel's position and calls updateAreas itself; the extra
        // updateAreas call repeats that work for the city wheel's current position.
        updateCities();
        updateAreas();

    }

    private void initViews() {

        // 添加change事件
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        // 添加onclick事件
        btnSubmit.setOnClickListener(this);


        btnCancel.setOnClickListener(this);
        // The district wheel's visibility flag is index != -1, matching the save mode, which sends
        // only province and city.
        ViewUtil.updateViewVisibility(mViewDistrict, index != -1);


    }


    @Override
    protected void onViewCreated(View contentView) {
        setOutsideTouchable(false);
        getContentView().setFocusableInTouchMode(true);
        setAnimationStyle(R.style.dialogStyle);
    }

    @Override
    public void show() {
        // Anchored at the bottom centre of the screen.
        this.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void dismiss() {
        // The current selection is posted whenever the window closes in this mode, including
        // through the cancel button; in the -1 mode updateFocusArea posts instead.
        if (index != -1)
            EventBus.get().post(new CityEvent(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName, mCityCode, mProvinceCode));
        super.dismiss();
        // The parsed data is released after closing, so this instance cannot refill its wheels;
        // init builds a new window each time.
        if (null != mProvinceDatas) {
            mProvinceDatas = null;
        }
        if (null != mCitisDatasMap) {
            mCitisDatasMap.clear();
            mCitisDatasMap = null;
        }
        if (null != mDistrictDatasMap) {
            mDistrictDatasMap.clear();
            mDistrictDatasMap = null;
        }
        if (null != mZipcodeDatasMap) {
            mZipcodeDatasMap.clear();
            mZipcodeDatasMap = null;
        }
    }


    public void initProvince() {
        // With no stored area data no wheel is filled; the stored string is then read a second
        // time for parsing.
        if (TextUtils.isEmpty(AccountManager.getInstance().getAreaInfoFromPrefs())) return;
        AreaModel areaModel = AreaModel.GSON.fromJson(AccountManager.getInstance().getAreaInfoFromPrefs(), AreaModel.class);
        List<ProvinceModel> provinceModels = new ArrayList<>();

        // Builds a province → city → district tree by matching province_id and city_id, scanning
        // the whole city list per province and the whole county list per city.
        for (int i = 0; i < areaModel.data.provinces.size(); i++) {
            ProvinceModel province = new ProvinceModel();
            province.name = areaModel.data.provinces.get(i).name;
            province.id = areaModel.data.provinces.get(i).id;
            List<CityModel> cityModels = new ArrayList<>();
            for (int j = 0; j < areaModel.data.cities.size(); j++) {
                if (areaModel.data.provinces.get(i).id == areaModel.data.cities.get(j).province_id) {
                    CityModel cityModel = new CityModel();
                    cityModel.id = areaModel.data.cities.get(j).id;
                    cityModel.name = areaModel.data.cities.get(j).name;
                    cityModel.province_id = areaModel.data.cities.get(j).province_id;
                    List<DistrictModel> districtModels = new ArrayList<>();
                    for (int k = 0; k < areaModel.data.counties.size(); k++) {
                        if (areaModel.data.cities.get(j).id == areaModel.data.counties.get(k).city_id) {
                            DistrictModel districtModel = new DistrictModel();
                            districtModel.area_code = areaModel.data.counties.get(k).area_code;
                            districtModel.postcode = areaModel.data.counties.get(k).postcode;
                            districtModel.city_id = areaModel.data.counties.get(k).city_id;
                            // zipcode is filled with the county's city_id as text, not with its
                            // postcode.
                            districtModel.zipcode = String.valueOf(areaModel.data.counties.get(k).city_id);
                            districtModel.name = areaModel.data.counties.get(k).name;
                            districtModel.id = areaModel.data.counties.get(k).id;
                            districtModels.add(districtModel);
                        }
                    }
                    cityModel.districtList = districtModels;
                    cityModels.add(cityModel);
                }
            }
            // 台湾省 ignores any cities in the data and gets one city holding one district, both
            // named 台湾.
            if (province.name.equals("台湾省")) {
                List<CityModel> cityModels1 = new ArrayList<>();
                List<DistrictModel> districtModels1 = new ArrayList<>();
                DistrictModel districtModel = new DistrictModel("台湾", "710000");
                districtModels1.add(districtModel);
                cityModels1.add(new CityModel("台湾",districtModels1));
                province.cityList = cityModels1;
            } else {
                province.cityList = cityModels;
            }

            provinceModels.add(province);
        }

        mProvinceDatas = new String[provinceModels.size()];
        mProvinceCodeMap = new String[provinceModels.size()];
        // 所有省
        for (int i = 0; i < provinceModels.size(); i++) {
            // 遍历所有省的数据
            mProvinceDatas[i] = provinceModels.get(i).getName();
            mProvinceCodeMap[i] = String.valueOf(provinceModels.get(i).id);
            // When names repeat, the last index wins; city_sort below takes the index from
            // whichever province last had a city with the given name, not only from the matched
            // province.
            if (provinceModels.get(i).getName().equals(mCurrentProviceName)) {
                province_sort = i;
            }
            List<CityModel> cityModels = provinceModels.get(i).getCityList();
            String[] cityNames = new String[cityModels.size()];
            String[] cityCodes = new String[cityModels.size()];
            for (int j = 0; j < cityModels.size(); j++) {
                // 遍历省下面的所有市的数据
                cityNames[j] = cityModels.get(j).getName();
                cityCodes[j] = String.valueOf(cityModels.get(j).id);
                if (cityModels.get(j).getName().equals(mCurrentCityName)) {
                    city_sort = j;
                }

                List<DistrictModel> districtModels = cityModels.get(j).getDistrictList();
                String[] distrinctArray = new String[districtModels.size()];
                DistrictModel[] districtModelsArray = new DistrictModel[districtModels.size()];
                for (int k = 0; k < districtModels.size(); k++) {
                    // 遍历市下面所有区/县的数据
                    DistrictModel districtModel = new DistrictModel(districtModels.get(k).getName(),
                            districtModels.get(k).getZipcode());
                    // 区/县对于的邮编，保存到mZipcodeDatasMap
                    mZipcodeDatasMap.put(districtModels.get(k).getName(),
                            districtModels.get(k).getZipcode());
                    districtModelsArray[k] = districtModel;
                    distrinctArray[k] = districtModel.getName();
                }
                // 市-区/县的数据，保存到mDistrictDatasMap
                mDistrictDatasMap.put(cityNames[j], distrinctArray);
            }
            // 省-市的数据，保存到mCitisDatasMap
            mCitisDatasMap.put(provinceModels.get(i).getName(), cityNames);
            mCityCodeMap.put(provinceModels.get(i).getName(), cityCodes);
        }
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // newValue indexes the districts of the city that updateAreas last set as current.
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        }
        // For example, choosing 台湾省 puts 台湾省台湾台湾 in the title.
        if (!TextUtils.isEmpty(mCurrentProviceName) && !TextUtils.isEmpty(mCurrentCityName) && !TextUtils.isEmpty(mCurrentDistrictName) && tvTitle != null) {
            tvTitle.setText(new StringBuffer().append(mCurrentProviceName).append(mCurrentCityName).append(mCurrentDistrictName).toString());
        }
    }

    /**
     * 根据当前的市，更新区
     */
    private void updateAreas() {
        // The city wheel's position indexes both the name and code arrays of the current province;
        // an index out of range is caught below and leaves the previous city in place.
        int pCurrent = mViewCity.getCurrentItem();
        try {
            mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
            mCityCode = mCityCodeMap.get(mCurrentProviceName)[pCurrent];
            String[] areas = mDistrictDatasMap.get(mCurrentCityName);
            // A city with no district entry, such as the inserted 全自治区, shows a single blank item.
            if (areas == null) {
                areas = new String[]{""};
            }
            mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(mContext, areas));
            // Resets to the first district, and updataDistrict then records that first entry as
            // the current district.
            mViewDistrict.setCurrentItem(0);
            updataDistrict();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void updataDistrict() {
        try {
            // When the city has no district entry this lookup throws, and the empty catch keeps
            // the previous district name and zipcode.
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);

        } catch (Throwable e) {
        }
    }

    /**
     * 根据当前的省，更新市
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        // Needs a non-empty mProvinceDatas, which initData checks before the first call.
        mCurrentProviceName = mProvinceDatas[pCurrent];
        mProvinceCode = mProvinceCodeMap[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        // 只在首次选中时插入“全自治区”
        if ("内蒙古自治区".equals(mCurrentProviceName)
                && (cities.length == 0 || !"全自治区".equals(cities[0]))) {
            List<String> list = new ArrayList<>();
            list.addAll(Arrays.asList(cities));
            list.add(0, "全自治区");
            cities = list.toArray(new String[list.size()]);
            mCitisDatasMap.put(mCurrentProviceName, cities);
            List<String> codeList = new ArrayList<>();
            String[] codes = mCityCodeMap.get(mCurrentProviceName);
            if (codes != null) {
                codeList.addAll(Arrays.asList(codes));
            }
            // The inserted entry gets an empty code so codes stay index-aligned with names; after
            // insertion the city at wheel position 1 reads code index 1.
            codeList.add(0, "");
            mCityCodeMap.put(mCurrentProviceName, codeList.toArray(new String[codeList.size()]));
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<>(mContext, cities));
        // city_sort is applied again on every province change, not only on the first.
        mViewCity.setCurrentItem(city_sort);
        updateAreas();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:

                // In the -1 mode submit saves to the server first and the window closes once the
                // save succeeds; otherwise submit simply closes and posts the selection.
                if (index == -1) {
                    updateFocusArea();
                } else {
                    dismiss();
                }

                break;
            case R.id.btnCancel:
                dismiss();
                break;

        }


    }

    public void updateFocusArea() {
        PromptManager.getIMPL().showLoading(getContext());
        HashMap<String, String> params = new HashMap<>();
        // Only province and city are sent; the district is not part of the save.
        params.put("province", mCurrentProviceName);
        params.put("city", mCurrentCityName);
        params.put("type", "save");
        loader.updateFocusArea(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                int code = data.optInt("code", -1);
                // A non-zero code still posts the event and closes the window, after showing the
                // server message or a default string.
                if (code != 0) {
                    showToast(data.optString("message", mContext.getResources().getString(R.string.error_null_text)));
                }
                EventBus.get().post(new CityEvent(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName, mCityCode, mProvinceCode));
                dismiss();
            }

            @Override
            public void onFailure(int code) {
                // On failure only the loading dialog closes, and the window stays open for another
                // attempt.
                PromptManager.getIMPL().dismissLoadingDialog(getContext());

            }
        });
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.pickerview_options;
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        // Full width, with the height following the content.
        lp.width = -1;
        lp.height = -2;
    }
}
