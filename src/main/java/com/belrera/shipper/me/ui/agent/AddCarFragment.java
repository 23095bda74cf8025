/*
 * Drives the form screen for adding a truck, editing one or showing it read-only. open() packs the
 * truck item and tab index into a Bundle, getIntentParams() unpacks them, and initGlobalViews()
 * fills the form and registers the fragment on the event bus. Pickers answer through the
 * @Subscribe handlers, where timeType and index, set before a picker or photo flow starts, decide
 * which field a value fills. Camera or gallery results come back through onActivityResult and
 * start OCR that pre-fills fields. checkForms() gates submitBtn(), which hands files, a parameter
 * map and existing photo ids to the presenter. addCarRs and stopCarRs then close the screen.
 */
package com.belrera.shipper.me.ui.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.DictItem;
import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.common.bean.VehicleLicenseHome;
import com.belrera.shipper.common.bean.VehicleLicenseHomeOrcResult;
import com.belrera.shipper.common.bean.VehicleLicenseSecond;
import com.belrera.shipper.common.bean.VehicleLicenseSecondOrcResult;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.DictEvent;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.DictManager;
import com.belrera.shipper.common.ui.DictFragment;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.cityselector.model.CityModel;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.me.bean.AddTruckBean;
import com.belrera.shipper.me.bean.UnBindTruckBean;
import com.belrera.shipper.me.contract.ManageContract;
import com.belrera.shipper.me.presenter.ManagePresenter;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.event.TimeEvent;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ImageLoader;
import com.utils.NumberUtil;
import com.utils.ValidatorUtil;
import com.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

import squareup.otto.Subscribe;

public class AddCarFragment extends BaseCommonWhiteBackFragment<ManageContract.Presenter> implements ManageContract.View {

    ItemSelectView carTypeSelectView;
    ItemSelectView carLongSelectView;
    ItemEditView roadTransportCertificateNumberView;
    UploadPhotoView drivingLicenseHomeView;
    UploadPhotoView drivingLicenseSecondView;
    UploadPhotoView navicertView;
    RelativeLayout infoParent;
    LinearLayout settingParent;
    TextView carNumView;
    TextView btn;
    TextView btnStop;
    TextView btnBack;
    TextView carAddress;
    EditText editText;
    /**
     * Truck id from the opened item; 0 means add mode, picks the add titles and leaves "id" out of
     * the submit map.
     */
    private int id;
    /**
     * Review status of the opened item; 0 makes the form read-only and 2 triggers loading of the
     * rejection text.
     */
    private int status;
    /**
     * Server ids of the item's existing photos, in the fixed order driving license home page,
     * second page, permit; checkForms accepts an id here in place of a newly taken file.
     */
    private ArrayList<Integer> pickIdList;
    private String carNum;
    /**
     * Existing photo paths in the same three-slot order as pickIdList, loaded into the photo views
     * in initGlobalViews.
     */
    private ArrayList<String> picList;
    /**
     * Tab the screen was opened from; 1 forces read-only mode and hides the stop button.
     */
    private int tabIndex;
    /**
     * Tells onTimeEvent which date field the next picked date fills: 0 check expiry, 1 permit
     * expiry, 2 register date, 3 issue date; set in onViewClicked just before the date picker
     * opens.
     */
    private int timeType;
    private TruckBean.DataBean.ItemsBean mItemsBean;
    ItemEditView issuingOrganizationsEdit;
    ItemEditView useCharacterEdit;
    ItemSelectView issueDateView;
    ItemSelectView energyTypeSelectView;
    ItemSelectView timeCheckExpireView;
    ItemSelectView timePermitExpireView;
    ItemEditView vehicleTonnageView;
    ItemEditView grossMassView;
    ItemEditView vinEdit;
    ItemEditView ownerView;
    ItemSelectView registerDateView;
    ItemEditView trailerVehiclePlateNumberView;
    ItemEditView vehicleLicenseNoView;
    ItemSelectView vehicleTypeSelectView;
    ItemSelectView vehiclePlateColorSelectView;
    EditText vehicleLengthEdit;
    EditText vehicleWidthEdit;
    EditText vehicleHeightEdit;
    TextView rejectTitle;
    /**
     * Last truck type list loaded by queryData; submitBtn searches it to resolve type_id, and it
     * stays null until a type picker has been opened.
     */
    private TypeBean bean;
    /**
     * The three selected dictionary entries; null means nothing chosen, and checkForms rejects the
     * form while any of them is null.
     */
    private DictItem mVehicleTypeDict;
    private DictItem mVehiclePlateColorDict;
    private DictItem mEnergyTypeDict;

    /**
     * Truck type id of the opened item, sent as type_id when no match is found in bean.
     */
    private int mTypeId;
    private int homeId;
    private int SecondId;
    private int navicertId;
    /**
     * Photo slot set by DiffViewEvent that chooses which upload view gets the next camera or
     * gallery result: 0 home page, 1 second page, anything else permit.
     */
    private int index;

    /**
     * Starts this screen; a null item leads to add mode because getIntentParams then returns
     * before setting id, status or mItemsBean.
     */
    public static void open(Context context, TruckBean.DataBean.ItemsBean item, int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("truckBean", item);
        bundle.putInt("tabIndex", tabIndex);
        Navigation.navigationOpen(context, AddCarFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            TruckBean.DataBean.ItemsBean item = (TruckBean.DataBean.ItemsBean) getArguments().getSerializable("truckBean");
            // Without an item, id, status and tabIndex keep their defaults of 0 and mItemsBean
            // stays null, which initGlobalViews treats as add mode.
            if (item == null) return;
            picList = new ArrayList<>();
            // Positions 0, 1 and 2 are relied on by the photo loop in initGlobalViews and by
            // getFromPickIdList in checkForms.
            picList.add(0, item.pic_license1.url);
            picList.add(1, item.pic_license2.url);
            picList.add(2, item.pic_permit.url);
            pickIdList = new ArrayList<>();
            pickIdList.add(0, item.pic_license1.id);//0
            pickIdList.add(1, item.pic_license2.id);//1
            pickIdList.add(2, item.pic_permit.id);//2
            carNum = item.number;
            id = item.id;
            mTypeId = item.truck_type_id;
            tabIndex = getArguments().getInt("tabIndex");
            status = item.status;//0:正在审核中，1:审核成功，2:审核失败
            mItemsBean = item;
        }
    }

    @Override
    protected ManageContract.Presenter getPresenter() {
        return new ManagePresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_car_add;
    }


    @Override
    protected void initGlobalViews() {
        EventBus.get().register(this);
        setTitle();
        int myCarRes = R.string.me_40;
        int myCarDetailRes = R.string.me_41;
        int modifyCarRes = R.string.me_101;
        int modifyCarSuggestRes = R.string.me_113;
        int submitRes = R.string.me_102;
        int addCarRes = R.string.me_54;
        int drivingLicenseHomeTitleRes = R.string.me_58;
        int drivingLicenseSecondTitleRes = R.string.me_59;
        int navicertTitleRes = R.string.me_60;

        // Edit titles when id is set, else add or detail titles; e.g. id 7, status 2, tabIndex 0
        // gives me_101, while id 0 with tabIndex 1 gives me_41.
        mTitleView.setTitleText(getContext().getResources().getString(
                id != 0 ? (status == 0 || tabIndex == 1 ? modifyCarSuggestRes : modifyCarRes) : (tabIndex == 1 ? myCarDetailRes : myCarRes)));
        // Only a rejected truck loads its review history; verify_text is shown in rejectTitle or
        // hides it when empty, while a non-zero code or a load failure leaves the view unchanged.
        if (status == 2) {
            CommonLoader.getInstance().getTruckVerifyHis(id, new BaseLoader.Listener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject obj) {
                    try {
                        if (obj.getInt("code") == 0) {
                            JSONObject jsonObject = obj.getJSONObject("data");
                            String text = jsonObject.getString("verify_text");
                            if (TextUtils.isEmpty(text)) {
                                rejectTitle.setVisibility(View.GONE);
                            } else {
                                rejectTitle.setText(text);
                                rejectTitle.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorCode) {

                }
            });
        } else {
            rejectTitle.setVisibility(View.GONE);
        }
        // An existing truck fills every field from mItemsBean and locks them all with the same
        // read-only flag.
        if (mItemsBean != null) {
            boolean formReadOnly = isFormReadOnly();
            // Read-only shows the plate as plain text, hides the submit button and upload icons,
            // shows the stop button unless tabIndex is 1, and switches the photo titles to me_116
            // to me_118.
            if (formReadOnly) {
                ViewUtil.updateViewVisibility(infoParent, true);
                ViewUtil.updateViewVisibility(settingParent, false);
                carNumView.setText(carNum);
                ViewUtil.updateViewVisibility(btn, false);
                ViewUtil.updateViewVisibility(drivingLicenseHomeView.upload_icon, false);
                ViewUtil.updateViewVisibility(drivingLicenseSecondView.upload_icon, false);
                ViewUtil.updateViewVisibility(navicertView.upload_icon, false);
                ViewUtil.updateViewVisibility(btnStop, tabIndex != 1);
                ViewUtil.updateViewVisibility(btnBack, true);
                drivingLicenseHomeTitleRes = R.string.me_116;
                drivingLicenseSecondTitleRes = R.string.me_117;
                navicertTitleRes = R.string.me_118;
            } else {
                ViewUtil.updateViewVisibility(infoParent, false);
                ViewUtil.updateViewVisibility(settingParent, true);

                // Editable mode splits the plate: the first character goes to the prefix view and
                // the rest to the text box, e.g. "A12345" becomes "A" and "12345".
                carAddress.setText(carNum.substring(0, 1));
                editText.setText(carNum.substring(1));
                btn.setText(getContext().getResources().getString(submitRes));
            }
            carTypeSelectView.setText(mItemsBean.truck_type.type);
            carTypeSelectView.setReadOnly(formReadOnly);

            // Length is shown with the " 米" suffix, which getFormCarLength and submitBtn strip off
            // again; e.g. 4.2 is shown as "4.2 米".
            carLongSelectView.setText(mItemsBean.truck_type.length + " 米");
            carLongSelectView.setReadOnly(formReadOnly);

            // Stored codes are mapped back to dictionary entries; when no entry matches, the label
            // is left as is and the field stays null, so checkForms asks the user to choose again.
            mVehicleTypeDict = DictManager.getInstance().findByValue("vehicleType", mItemsBean.vehicle_type);
            if (mVehicleTypeDict != null) {
                vehicleTypeSelectView.setText(mVehicleTypeDict.label);
            }
            vehicleTypeSelectView.setReadOnly(formReadOnly);

            mVehiclePlateColorDict = DictManager.getInstance().findByValue("vehiclePlateColor", mItemsBean.vehicle_plate_color_code);
            if (mVehiclePlateColorDict != null) {
                vehiclePlateColorSelectView.setText(mVehiclePlateColorDict.label);
            }
            vehiclePlateColorSelectView.setReadOnly(formReadOnly);

            mEnergyTypeDict = DictManager.getInstance().findByValue("energyType", mItemsBean.vehicle_energy_type);
            if (mEnergyTypeDict != null) {
                energyTypeSelectView.setText(mEnergyTypeDict.label);
            }
            energyTypeSelectView.setReadOnly(formReadOnly);

            useCharacterEdit.setText(mItemsBean.use_character);
            useCharacterEdit.setReadOnly(formReadOnly);

            issuingOrganizationsEdit.setText(mItemsBean.issuing_organizations);
            issuingOrganizationsEdit.setReadOnly(formReadOnly);

            vehicleTonnageView.setText(mItemsBean.vehicle_tonnage);
            vehicleTonnageView.setReadOnly(formReadOnly);

            grossMassView.setText(mItemsBean.gross_mass);
            grossMassView.setReadOnly(formReadOnly);

            vinEdit.setText(mItemsBean.vin);
            vinEdit.setReadOnly(formReadOnly);

            ownerView.setText(mItemsBean.owner);
            ownerView.setReadOnly(formReadOnly);

            roadTransportCertificateNumberView.setText(mItemsBean.road_transport_certificate_number);
            roadTransportCertificateNumberView.setReadOnly(formReadOnly);

            // The size boxes are plain EditTexts, so they are locked with setEnabled instead of
            // setReadOnly.
            vehicleLengthEdit.setText(mItemsBean.getOverAllLength());
            vehicleLengthEdit.setEnabled(!formReadOnly);

            vehicleWidthEdit.setText(mItemsBean.getOverAllWidth());
            vehicleWidthEdit.setEnabled(!formReadOnly);

            vehicleHeightEdit.setText(mItemsBean.getOverAllHeight());
            vehicleHeightEdit.setEnabled(!formReadOnly);

            vehicleLicenseNoView.setText(mItemsBean.vehicle_license_no);
            vehicleLicenseNoView.setReadOnly(formReadOnly);

            trailerVehiclePlateNumberView.setText(mItemsBean.trailer_vehicle_plate_number);
            trailerVehiclePlateNumberView.setReadOnly(formReadOnly);

            // Server dates are cut to their first 10 characters by getDateStr before display.
            registerDateView.setText(getDateStr(mItemsBean.register_date));
            registerDateView.setReadOnly(formReadOnly);

            issueDateView.setText(getDateStr(mItemsBean.issue_date));
            issueDateView.setReadOnly(formReadOnly);

            timeCheckExpireView.setText(getDateStr(mItemsBean.check_expire));
            timeCheckExpireView.setReadOnly(formReadOnly);

            timePermitExpireView.setText(getDateStr(mItemsBean.permit_expire));
            timePermitExpireView.setReadOnly(formReadOnly);

            // Empty paths are skipped; each other path is prefixed with the
            // ConstantUrl.TOU_XIANG() base and loaded into the view for its slot.
            for (int i = 0; i < picList.size(); i++) {
                if (!TextUtils.isEmpty(picList.get(i))) {
                    String s = ConstantUrl.TOU_XIANG() + picList.get(i);
                    switch (i) {
                        case 0://行驶证主页  drivingLicenseHomeView
                            ImageLoader.loadImage(drivingLicenseHomeView.mPhoto, s, 0);
                            break;
                        case 1://行驶证副页  drivingLicenseSecondView
                            ImageLoader.loadImage(drivingLicenseSecondView.mPhoto, s, 0);
                            break;
                        case 2://运输执照     navicertView
                            ImageLoader.loadImage(navicertView.mPhoto, s, 0);
                            break;
                    }
                }
            }
        } else {
            // Add mode keeps the form editable and labels the submit button with me_54.
            btn.setText(getContext().getResources().getString(addCarRes));
            ViewUtil.updateViewVisibility(infoParent, false);
            ViewUtil.updateViewVisibility(settingParent, true);
        }
        // Titles are applied in both modes, using the read-only overrides when that branch
        // replaced the resource ids.
        drivingLicenseHomeView.setTitleText(drivingLicenseHomeTitleRes);
        drivingLicenseSecondView.setTitleText(drivingLicenseSecondTitleRes);
        navicertView.setTitleText(navicertTitleRes);
        drivingLicenseHomeView.setMargin();
        drivingLicenseHomeView.setTitleTextColor(R.color.c_a8adb3);
        drivingLicenseSecondView.setTitleTextColor(R.color.c_a8adb3);
        navicertView.setTitleTextColor(R.color.c_a8adb3);
        drivingLicenseHomeView.setMargin();
        drivingLicenseHomeView.setRightDrawable(R.mipmap.xingshi_z_icon);
        drivingLicenseSecondView.setRightDrawable(R.mipmap.xingshi_f_icon);
        navicertView.setRightDrawable(R.mipmap.yunshuzheng_icon);
        drivingLicenseHomeView.setMargin();
        // Upper-cases typed plate characters; checkForms upper-cases again before validating.
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

    }

    /**
     * Keeps the date part of a longer timestamp, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd";
     * null, empty or shorter strings are returned unchanged.
     */
    private String getDateStr(String src) {
        if (!TextUtils.isEmpty(src) && src.length() >= 10) {
            return src.substring(0, 10);
        }
        return src;
    }

    /**
     * Same condition the title uses for me_113: under review, or opened from tab 1.
     */
    private boolean isFormReadOnly() {
        return status == 0 || tabIndex == 1;
    }

    /**
     * Takes the first 10 characters of the picked time, so timeStr must have at least 10, and
     * writes them to the field chosen by timeType; other timeType values are ignored.
     */
    @Subscribe
    public void onTimeEvent(TimeEvent timeEvent) {
        String str = timeEvent.timeStr;
        str = str.substring(0, 10);
        if (timeType == 0) {
            timeCheckExpireView.setText(str);
        } else if (timeType == 1) {
            timePermitExpireView.setText(str);
        } else if (timeType == 2) {
            registerDateView.setText(str);
        } else if (timeType == 3) {
            issueDateView.setText(str);
        }
    }

    /**
     * Routes a dictionary choice by key to the matching field and label; the keys match those
     * passed to DictFragment.open in onViewClicked, and other keys are ignored.
     */
    @Subscribe
    public void onDictEvent(DictEvent event) {
        if ("energyType".equals(event.key)) {
            mEnergyTypeDict = event.dictItem;
            energyTypeSelectView.setText(mEnergyTypeDict.label);
        } else if ("vehicleType".equals(event.key)) {
            mVehicleTypeDict = event.dictItem;
            vehicleTypeSelectView.setText(mVehicleTypeDict.label);
        } else if ("vehiclePlateColor".equals(event.key)) {
            mVehiclePlateColorDict = event.dictItem;
            vehiclePlateColorSelectView.setText(mVehiclePlateColorDict.label);
        }
    }

    /**
     * Only RESULT_OK is handled; request code 1001 shows the image from the view's current
     * mPhotoStr, and 1002 first sets mPhotoStr to the first gallery path in "select_result". Slots
     * 0 and 1 then run OCR on the view's file, while the permit slot gets no OCR.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 1001: 拍照返回  1002: 相册选择返回
            if (requestCode == 1001) {
                switch (index) {
                    case 0:
                        drivingLicenseHomeView.setImage(drivingLicenseHomeView.mPhotoStr, drivingLicenseHomeView.mPhoto);
                        ocrVehicleLicenseHome(drivingLicenseHomeView.file);
                        break;
                    case 1:
                        drivingLicenseSecondView.setImage(drivingLicenseSecondView.mPhotoStr, drivingLicenseSecondView.mPhoto);
                        ocrVehicleLicenseSecond(drivingLicenseSecondView.file);
                        break;
                    default:
                        navicertView.setImage(navicertView.mPhotoStr, navicertView.mPhoto);
                        break;
                }
            } else if (requestCode == 1002) {
                List<String> list = data.getStringArrayListExtra("select_result");
                switch (index) {
                    case 0:
                        drivingLicenseHomeView.mPhotoStr = list.get(0);
                        drivingLicenseHomeView.setImage(drivingLicenseHomeView.mPhotoStr, drivingLicenseHomeView.mPhoto);
                        ocrVehicleLicenseHome(drivingLicenseHomeView.file);
                        break;
                    case 1:
                        drivingLicenseSecondView.mPhotoStr = list.get(0);
                        drivingLicenseSecondView.setImage(drivingLicenseSecondView.mPhotoStr, drivingLicenseSecondView.mPhoto);
                        ocrVehicleLicenseSecond(drivingLicenseSecondView.file);
                        break;
                    default:
                        navicertView.mPhotoStr = list.get(0);
                        navicertView.setImage(navicertView.mPhotoStr, navicertView.mPhoto);
                        break;
                }
            }
        }
    }

    /**
     * Balances the register call in initGlobalViews so bus events stop reaching a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    /**
     * Remembers which photo slot started the pending camera or gallery flow, for onActivityResult.
     */
    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        index = event.index;
    }

    /**
     * Types 0 and 1 set one selector each, and type 2 sets the plate prefix chosen from the
     * btn_pop window. Type 6 comes from the combined window opened by queryData and is split on
     * the full-width comma, e.g. "X，4.2" gives type "X" and length "4.2". Fewer than two parts
     * leaves both selectors unchanged.
     */
    @Subscribe
    public void onTypeEvent(TypeEvent event) {
        switch (event.type) {
            case 0:
                //车辆类型
                carTypeSelectView.setText(event.str);
                break;
            case 1:
                //车辆类型长度
                carLongSelectView.setText(event.str);
                break;
            case 2:
                carAddress.setText(event.str);
                break;
            case 6:
                String[] split = event.str.split("，");
                if (split.length >= 2) {
                    carTypeSelectView.setText(split[0]);
                    carLongSelectView.setText(split[1]);
                    //切换选择文本颜色
                    carTypeSelectView.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
                    carLongSelectView.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
                }
                break;
        }
    }

    /**
     * Click dispatcher; each date case sets timeType and hides the keyboard before opening the
     * picker, and the submit button only submits after checkForms passes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_type_select_view:
                queryData(0);
                break;
            case R.id.car_length_select_view:
                //车辆长度
                queryData(1);
                break;
            case R.id.btnStop:
                //停用
                stop();
                break;
            case R.id.btn_pop:
                //显示车牌类型
                TruckTypeWindow.init(getContext(),2, Constant.CAR_SHORT_NAME);
                break;
            case R.id.btnBack:
                //返回
                finish();
                break;
            case R.id.btn:
                // showToast also dismisses the loading dialog, so a failed check leaves no spinner
                // behind.
                if (checkForms()) {
                    submitBtn();
                }
                break;
            case R.id.energy_type_view:
                DictFragment.open(getContext(), "energyType", "请选择能源类型");
                break;
            case R.id.issue_date_view:
                timeType = 3;
                ViewUtil.hideSoftInput(getActivity());
                DatePickerPopWindow.init(getContext(), false);
                break;
            case R.id.check_expire_select_view:
                //车行驶证检验截止时间
                timeType = 0;
                ViewUtil.hideSoftInput(getActivity());
                DatePickerPopWindow.init(getContext(), false);
                break;
            case R.id.permit_expire_select_view:
                //车辆运输证过期时间
                timeType = 1;
                ViewUtil.hideSoftInput(getActivity());
                DatePickerPopWindow.init(getContext(), false);
                break;
            case R.id.register_date_view:
                timeType = 2;
                ViewUtil.hideSoftInput(getActivity());
                DatePickerPopWindow.init(getContext(), false);
                break;
            case R.id.vehicle_plate_color_view:
                DictFragment.open(getContext(), "vehiclePlateColor", "请选择车牌颜色");
                break;
            case R.id.vehicle_type_view:
                DictFragment.open(getContext(), "vehicleType", "请选择行驶证车型");
                break;
            default:

                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false, so only
     * one message appears at a time.
     */
    private boolean checkForms() {
        // Plate is prefix plus upper-cased rest, validated as a whole by
        // ValidatorUtil.isCarNumber.
        String carNumber = carAddress.getText().toString() + editText.getText().toString().toUpperCase();
        if (!ValidatorUtil.isCarNumber(carNumber)) {
            showToast("请输入正确的车牌号");
            return false;
        }
        // The me_55 placeholder text counts as no type chosen.
        if (TextUtils.isEmpty(carTypeSelectView.getText()) || carTypeSelectView.getText().equals(getString(R.string.me_55))) {
            showToast("请选择车辆类型");
            return false;
        }
        if (mVehicleTypeDict == null) {
            showToast("请选择行驶证车型");
            return false;
        }
        if (mVehiclePlateColorDict == null) {
            showToast("请选择车牌颜色");
            return false;
        }
        if (mEnergyTypeDict == null) {
            showToast("请选择能源类型");
            return false;
        }
        if (TextUtils.isEmpty(vehicleTonnageView.getText())) {
            showToast("请输入核定载质量");
            return false;
        }
        if (TextUtils.isEmpty(grossMassView.getText())) {
            showToast("请输入车辆总质量");
            return false;
        }
        if (TextUtils.isEmpty(useCharacterEdit.getText())) {
            showToast("请输入使用性质");
            return false;
        }
        if (TextUtils.isEmpty(issuingOrganizationsEdit.getText())) {
            showToast("请输入发证机关");
            return false;
        }
        if (TextUtils.isEmpty(vinEdit.getText())) {
            showToast("请输入车架号");
            return false;
        }
        if (TextUtils.isEmpty(ownerView.getText())) {
            showToast("请输入所有人");
            return false;
        }
        if (TextUtils.isEmpty(roadTransportCertificateNumberView.getText())) {
            showToast("请输入道路运输证号");
            return false;
        }
        if (TextUtils.isEmpty(vehicleLengthEdit.getText().toString())
                || TextUtils.isEmpty(vehicleWidthEdit.getText().toString())
                || TextUtils.isEmpty(vehicleHeightEdit.getText().toString())) {
            showToast("外廓尺寸(米)不能为空");
            return false;
        }
        if (TextUtils.isEmpty(vehicleLicenseNoView.getText())) {
            showToast("请输入车辆行驶证档案编号");
            return false;
        }
        // The trailer plate is optional, but when filled it must pass isTrailerNumber.
        if (!TextUtils.isEmpty(trailerVehiclePlateNumberView.getText())) {
            boolean isRight = ValidatorUtil.isTrailerNumber(trailerVehiclePlateNumberView.getText());
            if (!isRight) {
                showToast("挂车车牌号输入有误");
                return false;
            }
        }
        if (TextUtils.isEmpty(registerDateView.getText())) {
            showToast("请设置行驶证注册日期");
            return false;
        }
        if (TextUtils.isEmpty(issueDateView.getText())) {
            showToast("请设置行驶证发证日期");
            return false;
        }
        if (TextUtils.isEmpty(timeCheckExpireView.getText())) {
            showToast("请设置车辆行驶证过期时间");
            return false;
        }
        // A photo counts as present when a new file was taken or the opened item already had a
        // photo id in that slot.
        if (drivingLicenseHomeView.file == null && getFromPickIdList(0) == null) {
            showToast("请上传行驶证主页照片");
            return false;
        }
        if (drivingLicenseSecondView.file == null && getFromPickIdList(1) == null) {
            showToast("请上传行驶证副页照片");
            return false;
        }
        // Permit date and photo are required only above 4.2: "4.2 米" parses to 4.2 and skips them,
        // "6.8 米" requires them, and unparseable text gives 0.
        if (getFormCarLength() > 4.2) {
            if (TextUtils.isEmpty(timePermitExpireView.getText())) {
                showToast("请设置准运证过期时间");
                return false;
            }
            if (navicertView.file == null && getFromPickIdList(2) == null) {
                showToast("请上传准运证照片");
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing in add mode; otherwise asks for confirmation showing plate, type and length,
     * then asks the presenter to stop the truck, whose result arrives in stopCarRs.
     */
    public void stop() {
        if (mItemsBean == null) return;
        String model = mItemsBean.truck_type.type;
        double length = mItemsBean.truck_type.length;
        String displayText = carNum + "，" + model + "，" + length + " 米";
        PromptManager.getIMPL().showCommonDialog(getContext(), "确定要停用此车辆？", displayText, "确定停用", "取消", new PromptManager.CommonDialogCallback() {
            @Override
            public void onOkClick() {
                mPresenter.stopCar(id);
            }

            @Override
            public void onNoClick() {

            }
        });

    }

    /**
     * Shows loading and fetches truck types with argument 1, storing the result in bean for
     * submitBtn. For each distinct type it builds a parent entry with every item of that type as a
     * child, carrying the item id and its length as text. Both tags open the same window in mode
     * 6, handled by onTypeEvent; a failure only dismisses the loading dialog.
     */
    private void queryData(int tag) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().truckType(1, new BaseLoader.Listener<TypeBean>() {
            @Override
            public void onSuccess(TypeBean obj) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                bean = obj;
                ArrayList<TypeBean.DataBean.ItemsBean> distinctTypeItems = removeDuplicate(obj.data.items, 0);
                ArrayList<TypeBean.DataBean.ItemsBean> distinctLengthItems = removeDuplicate(obj.data.items, 1);
                String[] type = new String[distinctTypeItems.size()];
                String[] length = new String[distinctLengthItems.size()];
                for (int i = 0; i < distinctTypeItems.size(); i++) {
                    type[i] = distinctTypeItems.get(i).type;
                }
                for (int i = 0; i < distinctLengthItems.size(); i++) {
                    length[i] = distinctLengthItems.get(i).length + " 米";
                }
                List<ProvinceModel> provinceModelList = new ArrayList<>();
                for (int i = 0; i < distinctTypeItems.size(); i++) {
                    ProvinceModel provinceModel = new ProvinceModel();
                    provinceModel.name = distinctTypeItems.get(i).type;
                    provinceModel.id = distinctTypeItems.get(i).id;
                    List<CityModel> cityModelList = new ArrayList<>();
                    for (int j = 0; j < bean.data.items.size(); j++) {
                        if (bean.data.items.get(j).type.equals(provinceModel.name)) {
                            CityModel cityModel = new CityModel();
                            cityModel.id = bean.data.items.get(j).id;
                            cityModel.name = String.valueOf(bean.data.items.get(j).length);
                            cityModelList.add(cityModel);
                        }
                    }
                    provinceModel.cityList = cityModelList;
                    provinceModelList.add(provinceModel);
                }

                if (tag == 0) {
                    //车辆类型
                    TruckTypeWindow.init(getContext(),6, provinceModelList);
                } else {
                    //车辆长度
                    TruckTypeWindow.init(getContext(),6, provinceModelList);
                }

            }

            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }


    /**
     * Deduplicates with a TreeSet built on a comparator: items that compare equal are dropped and
     * the first one added is kept. The result is sorted by type text, or, for tag 1, by the text
     * form of the length, so text "13" sorts before "4".
     */
    private ArrayList<TypeBean.DataBean.ItemsBean> removeDuplicate(List<TypeBean.DataBean.ItemsBean> list, int tag) {
        Set<TypeBean.DataBean.ItemsBean> set = new TreeSet<>(new Comparator<TypeBean.DataBean.ItemsBean>() {
            @Override
            public int compare(TypeBean.DataBean.ItemsBean o1, TypeBean.DataBean.ItemsBean o2) {
                // 字符串则按照asicc码升序排列
                if (tag == 1) {
                    return String.valueOf(o1.length).compareTo(String.valueOf(o2.length));
                } else {
                    return o1.type.compareTo(o2.type);
                }
            }
        });
        set.addAll(list);
        return new ArrayList<TypeBean.DataBean.ItemsBean>(set);
    }


    /**
     * Home and second-page files are always added, even when null, so they keep positions 0 and 1;
     * the permit file is added only when one was chosen. The presenter also receives pickIdList
     * with the existing photo ids.
     */
    private void submitBtn() {
        PromptManager.getIMPL().showLoading(getContext());
        List<File> files = new ArrayList<>();
        files.add(drivingLicenseHomeView.file);
        files.add(drivingLicenseSecondView.file);
        if (navicertView.file != null) {
            files.add(navicertView.file);
        }
        Map<String, Object> params = new HashMap<>();
        // Sends the raw text box content; upper-casing here relies on the AllCaps input filter.
        params.put("number", carAddress.getText().toString() + editText.getText());//number

        String model = carTypeSelectView.getText();
        params.put("model", model);//model
        if (mVehicleTypeDict != null) {
            params.put("vehicle_type", mVehicleTypeDict.value);    //vehicle_type
        }
        params.put("issuing_organizations", issuingOrganizationsEdit.getText());    //issuing_organizations
        if (mVehiclePlateColorDict != null) {
            params.put("vehicle_plate_color_code", mVehiclePlateColorDict.value);    //vehicle_plate_color_code
        }
        params.put("register_date", registerDateView.getText());    //register_date
        params.put("vehicle_tonnage", vehicleTonnageView.getText());    //vehicle_tonnage
        params.put("gross_mass", grossMassView.getText());    //gross_mass
        params.put("vin", vinEdit.getText());    //vin
        params.put("owner", ownerView.getText());    //owner
        params.put("road_transport_certificate_number", roadTransportCertificateNumberView.getText());    //road_transport_certificate_number
        params.put("vehicle_license_no", vehicleLicenseNoView.getText());    //vehicle_license_no
        if (!TextUtils.isEmpty(trailerVehiclePlateNumberView.getText())) {
            //非必填
            params.put("trailer_vehicle_plate_number", trailerVehiclePlateNumberView.getText());
        }

        // Sent as "length*width*height" text built by getOverallSizes.
        params.put("overall_sizes", getOverallSizes());          //overall_sizes
        params.put("use_character", useCharacterEdit.getText());    //use_character
        if (mEnergyTypeDict != null) {
            params.put("vehicle_energy_type", mEnergyTypeDict.value);         //vehicle_energy_type
        }
        params.put("issue_date", issueDateView.getText());    //issue_date

        // type_id is the id of the last item in bean whose type equals the selected type and whose
        // length text equals the selector text without " 米", e.g. type "X" with "4.2 米" matches an
        // item of type "X" whose length text is "4.2".
        String length = carLongSelectView.getText().replace(" 米", "");
        int typeId = 0;
        for (int i = 0; bean != null && bean.data != null && bean.data.items != null && !bean.data.items.isEmpty() && i < bean.data.items.size(); i++) {
            if (bean.data.items.get(i).type.equals(model) && String.valueOf(bean.data.items.get(i).length).equals(length)) {
                typeId = bean.data.items.get(i).id;
            }
        }
        // With no match, or when bean is still null because no picker was opened, the opened
        // item's type id is sent; in add mode that is 0.
        params.put("type_id", typeId == 0 ? mTypeId : typeId);
        if (id != 0) params.put("id", id);
        // Permit expiry is sent only when filled, matching checkForms, which requires it only
        // above 4.2.
        if (!TextUtils.isEmpty(timePermitExpireView.getText())) {
            //非必填
            params.put("permit_expire", timePermitExpireView.getText());
        }
        params.put("check_expire", timeCheckExpireView.getText());
        mPresenter.uploadPic(files, params, pickIdList);
    }

    /**
     * Joins the three size boxes with "*", e.g. "9.6", "2.4" and "2.6" become "9.6*2.4*2.6".
     */
    private String getOverallSizes() {
        return vehicleLengthEdit.getText().toString() + "*" + vehicleWidthEdit.getText().toString() + "*" + vehicleHeightEdit.getText().toString();
    }

    /**
     * Returns null in add mode, where pickIdList was never created, or when the slot is past the
     * end of the list.
     */
    private Integer getFromPickIdList(int index) {
        if (pickIdList != null && index < pickIdList.size()) {
            return pickIdList.get(index);
        }
        return null;
    }

    /**
     * Strips the " 米" suffix and parses the rest, falling back to 0 for empty or non-numeric text.
     */
    public double getFormCarLength() {
        return NumberUtil.parseDouble(carLongSelectView.getText().replace(" 米", ""), 0);
    }

    @Override
    protected void requestDatas() {

    }

    /**
     * Dismissing here clears the loading dialog on every validation, OCR and presenter error
     * message.
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        dissmissLoading();
    }

    /**
     * Presenter callback after a successful save; it clears the loading dialog shown by submitBtn
     * and closes the screen.
     */
    @Override
    public void addCarRs(AddTruckBean bean) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        finish();
    }

    /**
     * Presenter callback after a successful stop; it clears loading and closes the screen.
     */
    @Override
    public void stopCarRs(UnBindTruckBean bean) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        finish();
    }

    /**
     * Sends the home-page photo for recognition under a loading dialog. An unsuccessful result
     * shows the server message, a result without OCR data asks for manual entry, and a load
     * failure only dismisses the dialog.
     */
    private void ocrVehicleLicenseHome(File file) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().ocrVehicleLicenseHome(file, new BaseLoader.Listener<VehicleLicenseHomeOrcResult>() {
            @Override
            public void onSuccess(VehicleLicenseHomeOrcResult obj) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                if (!obj.isSuccessful()) {
                    showToast(obj.message);
                    return;
                }
                if (obj.data != null && obj.data.ocr_result != null) {
                    fillVehicleLicenseHomeForm(obj.data.ocr_result.data);
                } else {
                    showToast("自动识别失败，请参照行驶证手动填写");
                }
            }

            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    /**
     * Overwrites only the fields the recognition returned. The plate is taken only when longer
     * than 5 characters and is then split into prefix and rest like in initGlobalViews. The
     * vehicle type label comes from oval and the dictionary entry from val, so an unknown val
     * leaves mVehicleTypeDict null and checkForms will still ask for it.
     */
    private void fillVehicleLicenseHomeForm(VehicleLicenseHome vehicleLicenseHome) {
        if (vehicleLicenseHome.number != null) {
            //number
            if (vehicleLicenseHome.number.val != null && vehicleLicenseHome.number.val.length() > 5) {
                carNum = vehicleLicenseHome.number.val;
                carAddress.setText(carNum.substring(0, 1));
                editText.setText(carNum.substring(1));
            }
        }
        if (vehicleLicenseHome.vin != null) {
            //vin
            vinEdit.setText(vehicleLicenseHome.vin.val);
        }
        if (vehicleLicenseHome.issuing_organizations != null) {
            //issuing_organizations
            issuingOrganizationsEdit.setText(vehicleLicenseHome.issuing_organizations.val);
        }
        if (vehicleLicenseHome.vehicle_type != null) {
            vehicleTypeSelectView.setText(vehicleLicenseHome.vehicle_type.oval);//vehicle_type
            mVehicleTypeDict = DictManager.getInstance().findByValue("vehicleType", vehicleLicenseHome.vehicle_type.val);
        }
        if (vehicleLicenseHome.issue_date != null) {
            issueDateView.setText(vehicleLicenseHome.issue_date.val);//issue_date
        }
        if (vehicleLicenseHome.register_date != null) {
            registerDateView.setText(vehicleLicenseHome.register_date.val);  //register_date
        }
        if (vehicleLicenseHome.owner != null) {
            ownerView.setText(vehicleLicenseHome.owner.val);        //owner
        }
        if (vehicleLicenseHome.use_character != null) {
            useCharacterEdit.setText(vehicleLicenseHome.use_character.val);  //use_character
        }
    }

    /**
     * Same flow as ocrVehicleLicenseHome for the second page, filling through
     * fillVehicleLicenseSecondForm.
     */
    private void ocrVehicleLicenseSecond(File file) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().ocrVehicleLicenseSecond(file, new BaseLoader.Listener<VehicleLicenseSecondOrcResult>() {
            @Override
            public void onSuccess(VehicleLicenseSecondOrcResult obj) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                if (!obj.isSuccessful()) {
                    showToast(obj.message);
                    return;
                }
                if (obj.data != null && obj.data.ocr_result != null) {
                    fillVehicleLicenseSecondForm(obj.data.ocr_result.data);
                } else {
                    showToast("自动识别失败，请参照行驶证手动填写");
                }
            }

            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    /**
     * Fills check expiry, tonnage, gross mass and energy type when present; the energy label comes
     * from oval and the dictionary entry from val, so a val with no match leaves mEnergyTypeDict
     * null.
     */
    private void fillVehicleLicenseSecondForm(VehicleLicenseSecond vehicleLicenseHome) {
        if (vehicleLicenseHome.check_expire != null) {
            //check_expire
            timeCheckExpireView.setText(vehicleLicenseHome.check_expire.val);
        }
        if (vehicleLicenseHome.vehicle_tonnage != null) {
            //vehicle_tonnage
            vehicleTonnageView.setText(vehicleLicenseHome.vehicle_tonnage.val);
        }
        if (vehicleLicenseHome.gross_mass != null) {
            //gross_mass
            grossMassView.setText(vehicleLicenseHome.gross_mass.val);
        }
        if (vehicleLicenseHome.vehicle_energy_type != null) {
            //vehicle_energy_type
            energyTypeSelectView.setText(vehicleLicenseHome.vehicle_energy_type.oval);
            mEnergyTypeDict = DictManager.getInstance().findByValue("energyType", vehicleLicenseHome.vehicle_energy_type.val);
        }
    }
}
