/*
 * Bottom popup picker with two modes: a single wheel of caller strings, or a linked province and
 * city pair of wheels built from ProvinceModel lists. onChanged and updateCities keep
 * mCurrentProviceName and mCurrentCityName matching the wheel positions. Submit posts exactly one
 * TypeEvent2 on EventBus, whose label depends on mIndex, and then dismisses. There is no listener
 * callback or confirm step.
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
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.widgets.cityselector.OnWheelChangedListener;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.common.widgets.cityselector.adapters.ArrayWheelAdapter;
import com.belrera.shipper.common.widgets.cityselector.model.CityModel;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.event.TypeEvent2;
import com.utils.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TruckTypeWindow2 extends BaseCommonPopupWindow implements OnWheelChangedListener {

    @BindView(R.id.options1)
    WheelView options1;
    @BindView(R.id.options2)
    WheelView options2;
    protected String[] mProvinceDatas;
    protected String[] mProvinceCodeMap;
    /**
     * City labels per province, keyed by ProvinceModel.getName() and read back through the
     * displayed province name.
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();
    protected String mCurrentCityName;
    protected String mCurrentProviceName;
    List<ProvinceModel> models;
    private final int mIndex;
    private String[] strings;

    public TruckTypeWindow2(Context context, int index, List<ProvinceModel> models) {
        super(context);
        mIndex = index;
        this.models=models;
        initDatas();
    }

    /**
     * String mode; postSubmit reads strings only for index 2.
     */
    public TruckTypeWindow2(Context context, String[] usageType, int index) {
        super(context);
        mIndex = index;
        strings=usageType;
        initData();
    }

    private void initData() {
        options1.setViewAdapter(new ArrayWheelAdapter<>(mContext, strings));
        options1.setVisibleItems(7);
        ViewUtil.updateViewVisibility(options2,false);
    }


    private void initDatas() {
        // Arrays sized to the model count; position i in the first wheel refers to models.get(i).
        mProvinceDatas=new String[models!=null?models.size():0];
        mProvinceCodeMap=new String[models!=null?models.size():0];
        for (int i=0;i<models.size();i++){
            mProvinceDatas[i]=models.get(i).name;
            mProvinceCodeMap[i]=String.valueOf(models.get(i).id);
            List<CityModel> cityList = models.get(i).getCityList();
            String[] city=new String[cityList.size()];
            String[] cityCode=new String[cityList.size()];
            for (int j=0;j<cityList.size();j++){
                // Every city label gets the ' 米' suffix with no exception, so 6.8 becomes '6.8 米'.
                city[j]=cityList.get(j).getName()+" 米";
                cityCode[j]=String.valueOf(cityList.get(j).id);
            }
            mCitisDatasMap.put(models.get(i).getName(), city);
        }
        options1.setViewAdapter(new ArrayWheelAdapter<>(mContext, mProvinceDatas));
        options1.setVisibleItems(7);
        options2.setVisibleItems(7);
        // Fills the second wheel and both current names before the listeners are attached, so
        // onChanged finds a province already set.
        updateCities();

        options1.addChangingListener(this);
        options2.addChangingListener(this);
    }

    public static void init(Context context, int index, String[] usageType) {
        new TruckTypeWindow2(context, usageType, index).show();
    }

    public static void init(Context context, int index, List<ProvinceModel> models) {
        new TruckTypeWindow2(context, index, models).show();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // strings is released after closing; postSubmit reads it before dismiss.
        if (strings!=null){
            strings=null;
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

        // 0 sends the province, 1 the city, and 2 the string under the first wheel; any other
        // index sends an empty label. Index 1 with '9.6 米' selected posts TypeEvent2('9.6 米', 1).
        switch (mIndex) {
            case 0:
                EventBus.get().post(new TypeEvent2(mCurrentProviceName,mIndex));
                break;
            case 1:
                EventBus.get().post(new TypeEvent2(mCurrentCityName,mIndex));
                break;
            case 2:
                EventBus.get().post(new TypeEvent2(strings[options1.getCurrentItem()], mIndex));
                break;
            default:
                EventBus.get().post(new TypeEvent2("", mIndex));
                break;
        }
        // Runs for every index, after the event is posted.
        dismiss();

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // First wheel: rebuild the cities and reset to the first one. Second wheel: take the label
        // at its new position from the current province's array.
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
        // A province with no entry in the map gets a single empty city, so the wheel always has an
        // adapter.
        if (cities == null) {
            cities = new String[]{""};
        }
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[0];
        options2.setViewAdapter(new ArrayWheelAdapter<>(mContext, cities));
        // Keeps the city wheel at position 0, in step with mCurrentCityName.
        options2.setCurrentItem(0);
    }

}
