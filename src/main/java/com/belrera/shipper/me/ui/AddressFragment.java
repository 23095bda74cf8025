/*
 * Shows a form for adding or editing a shipper company address. A serialized item passed as the
 * "bean" argument switches it to edit mode: the title changes, the fields are prefilled and id
 * takes the item's id; otherwise the form starts empty with an empty id. The location comes back
 * from CityPickerWindow as a CityEvent on the EventBus. It is handled by onCityEvent, which
 * prefill also calls directly. Submitting checks the required fields, sends everything through
 * CompanyBookLoader, and closes the screen on success. The fragment registers on the bus when its
 * views are set up and unregisters in onDestroy.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.event.CityEvent;
import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.MyEditText2;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.me.bean.AddOwnerAddressBean;
import com.belrera.shipper.me.bean.OwnerCompanyAddressBean;
import com.belrera.shipper.me.loader.CompanyBookLoader;
import com.utils.ViewUtil;

import squareup.otto.Subscribe;

public class AddressFragment extends BaseCommonWhiteBackFragment {

    TextView loacationView;
    MyEditText2 addressEdit;
    MyEditText2 nameEdit;
    MyEditText2 phoneEdit;
    MyEditText2 remarkEdit;
    TextView divider;

    /**
     * Empty until a CityEvent arrives; these are both the picker's starting selection and the
     * values sent on submit.
     */
    String provinceName = "";
    String cityName = "";
    String countyName = "";
    /**
     * Stays empty when no bean was passed, otherwise holds the item's id; the same loader call
     * receives it in both cases.
     */
    String id = "";
    CompanyBookLoader loader;
    OwnerCompanyAddressBean.DataBean.ItemsBean data;

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null){
            // A missing key yields null, which leaves the form in add mode.
            data = (OwnerCompanyAddressBean.DataBean.ItemsBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected void initGlobalViews() {
        // Registration must happen before the picker can post a CityEvent, and is paired with
        // unregister in onDestroy.
        EventBus.get().register(this);
        if (data != null) {
            mTitleView.setTitleText(R.string.me_124);
        } else {
            mTitleView.setTitleText(R.string.me_3);
        }
        // Hides the keyboard before finishing, so it does not stay open over the previous screen.
        mTitleView.setLeftText("取消", view -> {
            ViewUtil.hideSoftInput(getActivity());
            finish();
        });
        mTitleView.setLeftTextColor(R.color.c_007aff);
        remarkEdit.setTextHint("例：公司三号仓库");
        addressEdit.setTitle("详细地址");
        nameEdit.setTitle("联系人");
        phoneEdit.setTitle("联系电话");
        phoneEdit.editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps the phone input at 11 characters.
        phoneEdit.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        remarkEdit.setTitle("备注");

        if (data != null){
            //更新用数据
            id = String.valueOf(data.id);
            // Calls the subscriber directly so prefilled location text, fields and divider colour
            // come out the same as a picked location.
            onCityEvent(new CityEvent(data.province_name,data.city_name,data.county_name));
            addressEdit.setContent(data.address);
            nameEdit.setContent(data.contactor);
            phoneEdit.setContent(data.contact_phone);
            remarkEdit.setContent(data.memo);
        }
    }

    @Override
    protected void requestDatas() {

    }

    private void changeAddress(){
        // Checks run in order and the first empty field shows its own toast and stops the submit;
        // the remark is optional.
        if (loacationView.getText().toString().isEmpty()) {
            showToast("请选择所在位置");
            return;
        } else if (addressEdit.getContent().isEmpty()) {
            showToast("请填写详细地址");
            return;
        } else if (nameEdit.getContent().isEmpty()) {
            showToast("请填写联系人");
            return;
        } else if (phoneEdit.getContent().isEmpty()) {
            showToast("请填写联系电话");
            return;
        }

        // Created on the first submit and reused on later ones.
        if (loader == null) {
            loader = new CompanyBookLoader();
        }
        String address = addressEdit.getContent();
        String name = nameEdit.getContent();
        String phone = phoneEdit.getContent();
        // The company id is read from the signed-in user's info at submit time.
        String companyId = String.valueOf(AccountManager.getInstance().getUserInfo().data.user.hz_company_id);
        String remark = remarkEdit.getContent();
        //添加货主收货地址
        loader.addOwnerCompanyAddress(id,address, provinceName, cityName, countyName, name, phone, companyId, remark
                , new BaseLoader.Listener<AddOwnerAddressBean>() {
                    @Override
                    public void onSuccess(AddOwnerAddressBean addOwnerAddressBean) {
                        // Closes the form only on success; a failure leaves it open with no
                        // message.
                        finish();
                    }

                    @Override
                    public void onFailure(int i) {

                    }
                });
    }

    @Subscribe
    public void onCityEvent(CityEvent event) {
        provinceName = event.provinceName;
        cityName = event.cityName;
        countyName = event.countyName;

        // Joins the three names with single spaces, e.g. "P", "C", "X" become "P C X".
        StringBuffer location = new StringBuffer(provinceName);
        location.append(" ");
        location.append(cityName);
        location.append(" ");
        location.append(countyName);
        loacationView.setText(location.toString());
        // Recolours the divider once a location is set.
        divider.setBackgroundColor(Color.parseColor("#dddedf"));
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn:
                changeAddress();
                break;
            case R.id.location_click:
                hideInput();

                // Passes the current province and city so the picker opens on them; the choice
                // returns through onCityEvent.
                CityPickerWindow.init(getContext(), provinceName, cityName, 0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    private void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        if (inputMethodManager.isActive()) {
            if (getActivity().getCurrentFocus() != null) {
                if (getActivity().getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_address;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
