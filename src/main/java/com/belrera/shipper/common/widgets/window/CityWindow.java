/*
 * Shows a bottom popup with three linked wheels for province, city and district, filled from the
 * area JSON that AccountManager keeps in preferences. The constructor attaches listeners, then
 * builds name arrays and name-keyed lookup maps. The current province, city and district, with
 * their codes, live in shared fields that cascade from updateCities to updateAreas to
 * updataDistrict whenever a higher wheel moves. Submit passes the chosen province and city to the
 * caller's listener. updateFocusArea merges the selection into the user's saved province and city
 * ids, sends them through CommonLoader and posts a CityEvent.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bean.CitiesBean;
import com.bean.ProvincesBean;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 城市选择
 */
public class CityWindow extends BaseCommonPopupWindow implements View.OnClickListener, OnWheelChangedListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    /**
     * options1 to options3 are the province, city and district wheels; their current indices are
     * positions into the name arrays built by initProvince.
     */
    @BindView(R.id.options1)
    WheelView mViewProvince;
    @BindView(R.id.options2)
    WheelView mViewCity;
    @BindView(R.id.options3)
    WheelView mViewDistrict;
    /**
     * 所有省的名称
     */
    protected String[] mProvinceDatas;
    /**
     * 所有省的code
     */
    protected String[] mProvinceCodeMap;
    /**
     * key - 省 value - 市
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();

    /**
     * key - 市 value - 区
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<>();

    /**
     * key - 区 values - 邮编
     */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<>();

    /**
     * 当前省的名称
     */
    protected String mCurrentProviceName;
    /**
     * 当前省的code
     */
    protected String mProvinceCode;
    /**
     * 当前市的名称
     */
    protected String mCurrentCityName;

    /**
     * key - 省 value - 市的code
     */
    protected Map<String, String[]> mCityCodeMap = new HashMap<>();
    /**
     * 当前市的code
     */
    protected String mCityCode;

    /**
     * 当前区的名称
     */
    protected String mCurrentDistrictName;

    /**
     * 当前区的邮政编码
     */
    protected String mCurrentZipCode;
    /**
     * Used only by updateFocusArea to send the merged focus area; created once per window in the
     * constructor.
     */
    private final CommonLoader loader;

    /**
     * 选择结果回调：当前省 市
     */
    public interface OnSelectListener {
        /**
         * city is null when the selected province has no cities, because updateAreas then leaves
         * mCurrentCityName null.
         */
        void onSelect(String province, String city);
    }

    /**
     * May be null; onClick checks it before reporting the selection.
     */
    private final OnSelectListener mListener;
    private String mProvince;
    private String mCity;

    /**
     * 初始化控件
     */
    private void initViews() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);
        // 添加onclick事件
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Only way to open the picker, since the constructor is private; each call builds, loads and
     * shows a fresh window.
     */
    public static void init(Context context, OnSelectListener listener) {
        new CityWindow(context, listener).show();
    }

    /**
     * 初始化页面
     */
    private void initData() {
        // Any failure while parsing the stored JSON or building the arrays is swallowed here; the
        // check below then stops setup if the province array was never assigned, leaving the
        // wheels without adapters.
        try {
            initProvince();
        } catch (Throwable e1) {
        }
        if (mProvinceDatas == null) {
            return;
        }
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(mContext, mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateCities();
        // updateCities already ends by calling updateAreas with the city wheel at 0, so this call
        // recomputes the same first city and district.
        updateAreas();
    }

    /**
     * Listeners are attached before any data is loaded, and both steps use the bound view fields.
     */
    private CityWindow(Context context, OnSelectListener listener) {
        super(context);
        mListener = listener;
        loader = new CommonLoader();
        initViews();
        initData();
    }

    @Override
    public void dismiss() {
        // The window closes first, then the name array and the city, district and zipcode maps are
        // dropped; after this the cascade methods would hit null maps, so the instance is not
        // shown again and init creates a new one.
        super.dismiss();
        if (mProvinceDatas != null) {
            mProvinceDatas = null;
        }
        if (mCitisDatasMap != null) {
            mCitisDatasMap.clear();
            mCitisDatasMap = null;
        }
        if (mDistrictDatasMap != null) {
            mDistrictDatasMap.clear();
            mDistrictDatasMap = null;
        }
        if (mZipcodeDatasMap != null) {
            mZipcodeDatasMap.clear();
            mZipcodeDatasMap = null;
        }
    }

    /**
     * 初始化省份数据（使用本地保存的区域数据）
     */
    private void initProvince() {

        // A missing or empty stored area string leaves mProvinceDatas null, so initData stops
        // without filling the wheels.
        if (TextUtils.isEmpty(AccountManager.getInstance().getAreaInfoFromPrefs())) return;

        // The JSON holds three flat lists: provinces, cities carrying province_id and counties
        // carrying city_id. The loops below nest them by matching ids, so each province scans
        // every city and each matching city scans every county; a province with no matching city
        // ends up with an empty city list.
        AreaModel areaModel = AreaModel.GSON.fromJson(AccountManager.getInstance().getAreaInfoFromPrefs(), AreaModel.class);
        List<ProvinceModel> tempProvinceModel = new ArrayList<>();                      //创建集合对象 装省份
        for (int firstindex = 0; firstindex < areaModel.data.provinces.size(); firstindex++) {      //第一个for 装载第一层级 省份
            ProvinceModel provinceModel = new ProvinceModel();                          //实例化省份对象
            provinceModel.name = areaModel.data.provinces.get(firstindex).name;         //存储省份名称
            provinceModel.id = areaModel.data.provinces.get(firstindex).id;             //存储省份ID
            List<CityModel> tempCityModel = new ArrayList<>();                          //创建集合对象 装城市
            for (int secondindex = 0; secondindex < areaModel.data.cities.size(); secondindex++) {              //第二个for 装载第二层级 城市
                if (areaModel.data.provinces.get(firstindex).id == areaModel.data.cities.get(secondindex).province_id) {   //判断城市是否属于该省份
                    CityModel cityModel = new CityModel();                              //实例化城市对象
                    cityModel.id = areaModel.data.cities.get(secondindex).id;                    //存储城市ID
                    cityModel.name = areaModel.data.cities.get(secondindex).name;                  //存储城市名称
                    cityModel.province_id = areaModel.data.cities.get(secondindex).province_id;
                    List<DistrictModel> tempDistrictModel = new ArrayList<>();          //创建集合对象 装区县
                    for (int th = 0; th < areaModel.data.counties.size(); th++) {             //第三个for 装载第三层级 区/县
                        if (areaModel.data.cities.get(secondindex).id == areaModel.data.counties.get(th).city_id) {    //判断区县是否属于该城市
                            DistrictModel districtModel = new DistrictModel();          //创建县级对象
                            districtModel.area_code = areaModel.data.counties.get(th).area_code;     //存储区县编码
                            districtModel.postcode = areaModel.data.counties.get(th).postcode;       //存储区县邮政编码
                            districtModel.city_id = areaModel.data.counties.get(th).city_id;
                            districtModel.zipcode = String.valueOf(areaModel.data.counties.get(th).city_id);
                            districtModel.name = TextUtils.isEmpty(areaModel.data.counties.get(th).name) ? "" : areaModel.data.counties.get(th).name;
                            districtModel.id = areaModel.data.counties.get(th).id;
                            tempDistrictModel.add(districtModel);                       //装载区县数据
                        }
                    }
                    cityModel.districtList = tempDistrictModel;
                    tempCityModel.add(cityModel);                                       //装载城市数据
                }
            }
            //处理台湾：只保留一个固定的市和区
            if (provinceModel.name.equals("台湾省")) {
                List<CityModel> tempCityModel2 = new ArrayList<>();                      //创建集合对象 装城市
                List<DistrictModel> tempDistrictModel2 = new ArrayList<>();          //创建集合对象 装区县
                DistrictModel districtModel = new DistrictModel("台湾","710000");
                tempDistrictModel2.add(districtModel);
                CityModel cityModel = new CityModel("台湾",tempDistrictModel2);
                tempCityModel2.add(cityModel);
                provinceModel.cityList = tempCityModel2;
            } else {
                provinceModel.cityList = tempCityModel;
            }

            tempProvinceModel.add(provinceModel);                                   //装载省份数据
        }
        // Flattens the tree into parallel arrays and name-keyed maps: mProvinceDatas[i] matches
        // mProvinceCodeMap[i], and each province name maps to city names and city ids at the same
        // positions, so updateAreas can read a city's code by the city wheel's index.
        mProvinceDatas = new String[tempProvinceModel.size()];
        mProvinceCodeMap = new String[tempProvinceModel.size()];

        for (int index = 0; index < tempProvinceModel.size(); index++) {

            mProvinceDatas[index] = tempProvinceModel.get(index).getName();
            mProvinceCodeMap[index] = String.valueOf(tempProvinceModel.get(index).id);

            List<CityModel> tempCityModel = tempProvinceModel.get(index).getCityList();
            String city[] = new String[tempCityModel.size()];
            String cityCode[] = new String[tempCityModel.size()];
            for (int index2 = 0; index2 < tempCityModel.size(); index2++) {
                city[index2] = tempCityModel.get(index2).getName();
                cityCode[index2] = String.valueOf(tempCityModel.get(index2).id);

                List<DistrictModel> districtlist = tempCityModel.get(index2).getDistrictList();
                String area[] = new String[districtlist.size()];
                DistrictModel districtModel[] = new DistrictModel[districtlist.size()];
                for (int index3 = 0; index3 < districtlist.size(); index3++) {
                    DistrictModel districtModel1 = new DistrictModel(districtlist.get(index3).getName(), districtlist.get(index3).getZipcode());
                    // Keyed by district name alone, so when two districts share a name the later
                    // value replaces the earlier one.
                    mZipcodeDatasMap.put(districtlist.get(index3).getName(), districtlist.get(index3).getZipcode());
                    districtModel[index3] = districtModel1;
                    area[index3] = districtModel1.getName();
                }

                // Keyed by city name alone, so a city name found in two provinces keeps only the
                // districts of the last one processed.
                mDistrictDatasMap.put(city[index2], area);
            }
            mCitisDatasMap.put(tempProvinceModel.get(index).getName(), city);
            mCityCodeMap.put(tempProvinceModel.get(index).getName(), cityCode);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Moving the province wheel resets city and district to their first entries; moving the
        // city wheel resets only the district; the district wheel just reads its new entry.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // newValue indexes the district names of the current city, so this relies on
            // updateAreas having set mCurrentCityName for the city shown in the city wheel.
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        }
        // The title changes only when all three names are non-empty, e.g. province A, city B and
        // district C give the text ABC; otherwise the previous title stays.
        if (!TextUtils.isEmpty(mCurrentProviceName) && !TextUtils.isEmpty(mCurrentCityName) && !TextUtils.isEmpty(mCurrentDistrictName) && tvTitle != null) {
            tvTitle.setText(new StringBuffer(mCurrentProviceName).append(mCurrentCityName).append(mCurrentDistrictName).toString());
        }
    }


    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // If the wheel index is past the end of the province's city list, such as 0 on an empty
        // list, the city name becomes null and the city code "0", the same marker the Inner
        // Mongolia 全自治区 entry carries.
        int pCurrent = mViewCity.getCurrentItem();
        String[] cityNames = mCitisDatasMap.get(mCurrentProviceName);
        boolean hasCity = pCurrent < cityNames.length;
        mCurrentCityName = hasCity ? cityNames[pCurrent] : null;
        mCityCode = hasCity ? mCityCodeMap.get(mCurrentProviceName)[pCurrent] : "0";
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        // A null city name or a city with no district entry gets a single blank item, so the
        // district wheel still has an adapter.
        if (areas == null) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(mContext, areas));
        mViewDistrict.setCurrentItem(0);
        // Resets the district name and zipcode to the first district of the new city.
        updataDistrict();       //更新 区之后更新 区名称和邮编
    }

    /**
     * 赋值 区县
     */
    public void updataDistrict() {

        // When the current city has no district array, or an empty one, the lookup throws, the
        // error is swallowed and mCurrentDistrictName and mCurrentZipCode keep the previous city's
        // values.
        try {
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        } catch (Throwable e) {

        }
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // The index is read from the province wheel; initData only reaches here once
        // mProvinceDatas exists.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        mProvinceCode = mProvinceCodeMap[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // initProvince stores an array under every province name, so this blank fallback only
        // covers a name missing from the map.
        if (cities == null) {
            cities = new String[]{""};
        }
        // 内蒙古自治区首项为"全自治区"，只插入一次，对应的市code为"0"
        if ("内蒙古自治区".equals(mCurrentProviceName) && (cities.length == 0 || !"全自治区".equals(cities[0]))) {
            List<String> newCities = new ArrayList<>();
            newCities.addAll(Arrays.asList(cities));
            newCities.add(0, "全自治区");
            cities = newCities.toArray(new String[newCities.size()]);

            mCitisDatasMap.put(mCurrentProviceName, cities);

            String[] codes = mCityCodeMap.get(mCurrentProviceName);
            if (codes != null) {
                List<String> newCodes = new ArrayList<>(Arrays.asList(codes));
                newCodes.add(0, "0");
                mCityCodeMap.put(mCurrentProviceName, newCodes.toArray(new String[newCodes.size()]));
            }
        }
        // The city wheel returns to index 0 before updateAreas reads its current item.
        mViewCity.setViewAdapter(new ArrayWheelAdapter<>(mContext, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }


    @Override
    public void onClick(View v) {
        // Submit reports the current province and city names, the city possibly null, then closes;
        // Cancel only closes. Neither sends anything to the server, which only updateFocusArea
        // does.
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (mListener != null) {
                    mListener.onSelect(mCurrentProviceName, mCurrentCityName);
                }
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }


    /**
     * 更新关注负责的区域
     */
    public void updateFocusArea() {
        // The loading prompt is hidden again in both the success and the failure callbacks.
        PromptManager.getIMPL().showLoading(getContext());
        Map<String, List<String>> params = new HashMap<>();

        // Expects user info with a user object to be loaded; the saved province and city lists may
        // still be null or empty.
        List<ProvincesBean> provincesBeanList = AccountManager.getInstance().getUserInfo().data.user.provinces;
        List<CitiesBean> citiesBeanList = AccountManager.getInstance().getUserInfo().data.user.cities;

        List<String> pCode = new ArrayList<>();
        List<String> cCode = new ArrayList<>();

        // Province ids are the saved ids first, then the current province code only if no saved id
        // equals it as a string. Example: saved ids 11 and 12 with current code 12 give [11, 12];
        // current code 13 gives [11, 12, 13].
        if (provincesBeanList != null && !provincesBeanList.isEmpty()) {
            boolean isExist = false;
            for (int i = 0; i < provincesBeanList.size(); i++) {
                pCode.add(String.valueOf(provincesBeanList.get(i).id));
                if (String.valueOf(provincesBeanList.get(i).id).equals(mProvinceCode))
                    isExist = true;
            }
            if (!isExist)
                pCode.add(mProvinceCode);
        } else {
            pCode.add(mProvinceCode);
        }

        // City ids are the saved ids plus the current city code unless it is "0", which marks no
        // city or the 全自治区 entry; unlike provinces, a code already in the saved list is appended
        // again. Both branches add the code under the same condition.
        if (citiesBeanList != null && !citiesBeanList.isEmpty()) {
            for (int i = 0; i < citiesBeanList.size(); i++) {
                cCode.add(String.valueOf(citiesBeanList.get(i).id));
            }
            if (!mCityCode.equals("0"))
                cCode.add(mCityCode);
        } else {
            if (!mCityCode.equals("0"))
                cCode.add(mCityCode);
        }
        // The request maps "provinces" and "cities" to these id lists.
        params.put("provinces", pCode);
        params.put("cities", cCode);

        loader.updateFocusArea(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                // A response code other than 0 shows the server message, or a default error text
                // when none is given, yet the CityEvent is still posted and the window still
                // closes.
                if (result.optInt("code", -1) != 0) {
                    showToast(result.optString("message", mContext.getResources().getString(R.string.error_null_text)));
                }
                // Subscribers get the current names and codes together with the merged id lists
                // that were sent.
                EventBus.get().post(new CityEvent(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName, mCityCode, mProvinceCode, pCode, cCode));

                dismiss();
            }

            @Override
            public void onFailure(int errorCode) {
                // On failure only the prompt is hidden; the window stays open with its selection
                // unchanged.
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });

    }


    @Override
    protected void onViewCreated(View contentView) {
        // The popup is not told about touches outside its window.
        setOutsideTouchable(false);
        getContentView().setFocusableInTouchMode(true);
        setAnimationStyle(R.style.dialogStyle);
    }

    @Override
    public void show() {
        // Anchored to its own content view at the bottom, centred horizontally, with no offset.
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        // Spans the full screen width and takes only the height its content needs.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        // The layout must provide tvTitle, btnSubmit, btnCancel and the options1 to options3
        // wheels bound above.
        return R.layout.pickerview_options;
    }
}
