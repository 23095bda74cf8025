/*
 * A form screen for entering or editing one cargo stop, where index 0 means an unloading stop and
 * 1 a loading stop, as the toasts show. open() packs the mode, and for edits the entry and its
 * list position, into arguments that getIntentParams reads back. initGlobalViews labels the fields
 * for the mode and fills them either from the entry being edited or from the account's name and
 * mobile. Location, time and address-book choices come back as bus events that update both the
 * shown text and the province, city and county fields. saveData checks the form, builds a
 * CargoBean, and replaces or appends it in CargoManager before closing.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.event.CityEvent;
import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.manager.ImeObserver;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.event.BookEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.common.widgets.window.DataPickerPopWindow;
import com.belrera.shipper.me.ui.CompanyBookFragment;
import com.belrera.shipper.release.event.TimeEvent;
import com.belrera.shipper.release.manager.CargoBean;
import com.belrera.shipper.release.manager.CargoManager;
import com.utils.TintDrawableUtils;
import com.utils.ViewUtil;

import squareup.otto.Subscribe;

/**
 * @类名描述：添加货源
 */
public class AddCargoFragment extends BaseCommonBackFragment {

    RelativeLayout bookParent;
    ClassifyBoxRightView locationParent;
    ClassifyBoxEditView addressParent;
    ClassifyBoxEditView nameParent;
    ClassifyBoxEditView phoneParent;
    ClassifyBoxRightView timeParent;
    ClassifyBoxEditView weightParent;
    ClassifyBoxEditView volumeParent;
    TextView mTitleHint;
    ImageView mView;

    /**
     * Mode flag that picks titles, hints, toasts and the validation rules: 0 is unloading and 1 is
     * loading.
     */
    private int index;
    /**
     * List slot to overwrite when editing. getInt gives 0 when the argument is absent, so this is
     * only meaningful when data is set.
     */
    private int position;
    /**
     * Entry being edited, or null when adding. saveData uses this null check to choose between set
     * and add.
     */
    private CargoBean data;
    /**
     * Kept apart from the shown location text because saveData blocks saving while any of the
     * three parts is still null.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    private String time;

    /**
     * Add mode: no entry or position is passed, so getIntentParams leaves data null.
     */
    public static void open(Context context, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        Navigation.navigationOpen(context, AddCargoFragment.class, bundle);
    }

    /**
     * Edit mode: the entry travels as a Serializable, and the screen later writes its result back
     * at position.
     */
    public static void open(Context context, int index, CargoBean data, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("position", position);
        bundle.putSerializable("data", data);
        Navigation.navigationOpen(context, AddCargoFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            position = getArguments().getInt("position");
            data = (CargoBean) getArguments().getSerializable("data");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_add_cargo;
    }

    @Override
    protected void initGlobalViews() {
        registerBus();
        setTitle();
        // Tints the image's drawable with the white color state list.
        mView.setImageDrawable(TintDrawableUtils.tintListDrawable(mView.getDrawable(),getContext().getResources().getColorStateList(R.color.white)));
        ImeObserver.observer(getActivity());
        mTitleView.getTitleText().setTextColor(getContext().getResources().getColor(R.color.black));
        mTitleView.setBackgroundResource(R.color.white);
        mTitleView.setTitleText(index == 0 ? R.string.order_0 : R.string.release_11);
        mTitleView.setDividerVisibility(false);
        mTitleView.setLeftText("取消", view -> finish());
        mTitleView.setLeftTextColor(R.color.c_007aff);
        mTitleHint.setText(index == 0 ? R.string.me_98 : R.string.order_60);
        locationParent.setTitle(index == 0 ? R.string.order_2 : R.string.order_57);
        locationParent.setContentView(R.string.order_3);
        locationParent.setHintColor(R.color.c_ced2d6);
        addressParent.setTitle(R.string.order_4);
        addressParent.setHint(R.string.order_5);
        nameParent.setTitle(R.string.order_6);
        nameParent.setHint(R.string.order_7);
        phoneParent.setTitle(R.string.order_8);
        phoneParent.setHint(R.string.order_9);
        phoneParent.setInputType(InputType.TYPE_CLASS_NUMBER);
        timeParent.setTitle(index == 0 ? R.string.order_83 : R.string.order_82);
        timeParent.setContentView(R.string.order_11);
        timeParent.setDividerVisi(false);
        timeParent.setHintColor(R.color.c_ced2d6);
        weightParent.setTitle(index == 0 ? R.string.order_12 : R.string.order_58);
        weightParent.setHint(R.string.order_13);
        weightParent.setRightText(R.string.order_17);
        weightParent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        volumeParent.setHint(R.string.order_16);
        volumeParent.setTitle(index == 0 ? R.string.order_15 : R.string.order_59);
        volumeParent.setRightText(R.string.order_18);
        volumeParent.setDividerVisi(false);
        volumeParent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // In edit mode the three location parts are copied too, so the location check passes
        // without choosing again.
        if (data != null) {
            provinceName = data.provinceName;
            cityName = data.cityName;
            countyName = data.countyName;
            locationParent.setContentView(data.provinceName + " " + data.cityName + " " + data.countyName);
            addressParent.setContent(data.address);
            nameParent.setContent(data.name);
            phoneParent.setContent(data.phone);
            weightParent.setContent(data.weight + "");
            volumeParent.setContent(data.volume + "");
            timeParent.setContentView(data.time);
        } else {
            // New entries start with the signed-in account's name and mobile as the contact.
            String name = AccountManager.getInstance().getName();
            String phone = AccountManager.getInstance().getMobile();
            nameParent.setContent(name);
            phoneParent.setContent(phone);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    public void onViewClicked(View view) {
        // Drops a repeated quick tap so a picker or screen is not opened twice.
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.book_parent:
                CompanyBookFragment.open(getContext(), 1);
                break;
            case R.id.location_parent:
                // The soft keyboard is hidden before a picker window is shown.
                ViewUtil.hideSoftInput(getActivity());
                CityPickerWindow.init(getContext());
                break;
            case R.id.time_parent:
                ViewUtil.hideSoftInput(getActivity());
                DataPickerPopWindow.init(getContext());
                break;
            case R.id.save_btn:
                saveData();
                break;
        }
    }

    /**
     * Receives the picker's choice; the three parts are joined with single spaces, for example "A
     * B C".
     */
    @Subscribe
    public void onCityEvent(CityEvent event) {
        provinceName = event.provinceName;
        cityName = event.cityName;
        countyName = event.countyName;
        locationParent.setContentView(event.provinceName + " " + event.cityName + " " + event.countyName);
    }

    @Subscribe
    public void onBookEvent(BookEvent event) {
        // Reads the first, second and third space-separated parts of the book location as
        // province, city and county; "A B C" gives A, B and C.
        provinceName = event.location.split(" ")[0];
        cityName = event.location.split(" ")[1];
        countyName = event.location.split(" ")[2];
        locationParent.setContentView(event.location);
        addressParent.setContent(event.address);
        nameParent.setContent(event.name);
        phoneParent.setContent(event.phone);
    }

    /**
     * Only the shown text matters on save, because saveData reads the time back from timeParent.
     */
    @Subscribe
    public void onTimeEvent(TimeEvent event) {
        time = event.timeStr;
        timeParent.setContentView(time);
    }

    /**
     * Checks run in a fixed order and each failure shows one toast and returns: location, then
     * time, then number parsing, then required fields, then weight or volume for loading stops.
     */
    private void saveData() {
        CargoBean bean = new CargoBean();
        bean.type = index;
        bean.location = locationParent.getContent();
        bean.provinceName = provinceName;
        bean.cityName = cityName;
        bean.countyName = countyName;
        bean.address = addressParent.getContent();
        bean.name = nameParent.getContent();
        bean.phone = phoneParent.getContent();
        // Location counts as chosen only when all three parts were set by a prefill, a picker
        // event or a book event.
        if (provinceName == null || cityName == null || countyName == null) {
            if (index == 0)
                showToast("请选择卸货位置~");
            else
                showToast("请选择装货位置~");
            return;
        } else if (timeParent.getContent().contains("时间")) {
            if (index == 0)
                showToast("请填写卸货时间~");
            else
                showToast("请填写装货时间~");
            return;
        } else {
            bean.time = timeParent.getContent();
        }
        try {
            // An empty box counts as 0; text that is not a number stops the save with a toast.
            bean.weight = TextUtils.isEmpty(weightParent.getContent()) ? 0.0f : Float.parseFloat(weightParent.getContent());
            bean.volume = TextUtils.isEmpty(volumeParent.getContent()) ? 0.0f : Float.parseFloat(volumeParent.getContent());
        } catch (NumberFormatException e) {
            showToast("请填写正确的重量和体积~");
            return;
        }
        // Records which amounts were given: weight 2 and volume 0 gives "weight", weight 0 and
        // volume 3 gives "volume", both nonzero gives "all", and both zero leaves it empty.
        String wvType = "";
        if (bean.weight != 0.0f)
            wvType = "weight";
        if (bean.volume != 0.0f)
            wvType = "volume";
        if (bean.weight != 0.0f && bean.volume != 0.0f)
            wvType = "all";
        bean.wv_type = wvType;
        // Loading stops need name, phone and time, while unloading stops need only time.
        if ((index == 1 && (TextUtils.isEmpty(bean.name) || TextUtils.isEmpty(bean.phone) || TextUtils.isEmpty(bean.time))) ||
                (index == 0 && TextUtils.isEmpty(bean.time))) {
            showToast("请填写完整信息~");
            return;
        }
        // Only loading stops must give a weight or a volume, so an unloading stop may save with
        // both at 0.
        if (index == 1 && bean.weight == 0.0f && bean.volume == 0.0f) {
            showToast("重量和体积需要至少录入一项~");
            return;
        }
        // Editing replaces the entry at its original position; adding appends a new one.
        if (data != null)
            CargoManager.instance().set(position, bean);
        else
            CargoManager.instance().add(bean);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances registerBus in initGlobalViews so this screen stops getting bus events once
        // destroyed.
        unRegisterBus();
    }

    @Override
    protected void requestDatas() {
    }
}
