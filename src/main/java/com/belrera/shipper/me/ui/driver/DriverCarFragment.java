/*
 * Drives a form screen that binds a new truck to the current account or resubmits the stored truck
 * for verification. The stored truck is read from the account before the views exist and is then
 * copied into the form. Selector screens, date pickers and truck-type windows report back through
 * event-bus subscribers, and photo results arrive in onActivityResult, where license photos are
 * sent for text recognition that pre-fills fields. Two fields carry state from a click to its
 * callback: timeType picks the date view that a TimeEvent fills, and index picks the upload view
 * that a photo result applies to. On submit, checkForms validates the form, and submitBtn merges
 * the field values with the IDs of photos already uploaded and runs the save as a background task.
 */
package com.belrera.shipper.me.ui.driver;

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
import com.bean.UserInfo;
import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.galbelio.network.task.BgTaskExecutor;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.bean.VehicleLicenseHome;
import com.belrera.shipper.common.bean.VehicleLicenseHomeOrcResult;
import com.belrera.shipper.common.bean.VehicleLicenseSecond;
import com.belrera.shipper.common.bean.VehicleLicenseSecondOrcResult;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.DictEvent;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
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

import butterknife.BindView;
import butterknife.OnClick;
import squareup.otto.Subscribe;

/**
 * Acts as the View side of the manage contract, with getPresenter supplying a ManagePresenter to
 * the generic base fragment. Submission and recognition call CommonLoader and BgTaskExecutor
 * directly, and addCarRs and stopCarRs are the result hooks that close the screen.
 */
public class DriverCarFragment extends BaseCommonWhiteBackFragment<ManageContract.Presenter>
        implements ManageContract.View {

    /**
     * Holds only the first character of the plate, while editText holds the rest. The two are
     * joined, in that order, by checkForms and submitBtn.
     */
    @BindView(R.id.car_address)
    TextView carAddress;
    @BindView(R.id.btn_stop)
    TextView btnStop;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.btn)
    TextView btn;
    /**
     * The type and length selectors show plain type text and length text with a " 米" suffix.
     * submitBtn matches both against the loaded type list to find the type ID.
     */
    @BindView(R.id.car_type_select_view)
    ItemSelectView carTypeSelectView;
    @BindView(R.id.car_length_select_view)
    ItemSelectView carLongSelectView;
    @BindView(R.id.check_expire_select_view)
    ItemSelectView timeCheckExpireView;
    @BindView(R.id.permit_expire_select_view)
    ItemSelectView timePermitExpireView;

    /**
     * Each upload view keeps the picked picture path in mPhotoStr and a file that checkForms and
     * submitBtn read. A null file means no new photo was picked for that slot.
     */
    @BindView(R.id.driving_license_home_view)
    UploadPhotoView drivingLicenseHomeView;
    @BindView(R.id.driving_license_second_view)
    UploadPhotoView drivingLicenseSecondView;
    @BindView(R.id.navicert_view)
    UploadPhotoView navicertView;

    @BindView(R.id.info_parent)
    RelativeLayout infoParent;
    @BindView(R.id.car_num)
    TextView carNumView;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.setting_parent)
    LinearLayout settingParent;
    @BindView(R.id.vehicle_type_view)
    ItemSelectView vehicleTypeSelectView;
    @BindView(R.id.issuing_organizations_edit)
    ItemEditView issuingOrganizationsEdit;
    @BindView(R.id.vehicle_plate_color_view)
    ItemSelectView vehiclePlateColorSelectView;
    @BindView(R.id.register_date_view)
    ItemSelectView registerDateView;
    @BindView(R.id.vehicle_tonnage_view)
    ItemEditView vehicleTonnageView;
    @BindView(R.id.gross_mass_view)
    ItemEditView grossMassView;
    @BindView(R.id.vin_edit)
    ItemEditView vinEdit;
    @BindView(R.id.owner_view)
    ItemEditView ownerView;
    @BindView(R.id.road_transport_certificate_number_view)
    ItemEditView roadTransportCertificateNumberView;
    @BindView(R.id.use_character_edit)
    ItemEditView useCharacterEdit;
    @BindView(R.id.energy_type_view)
    ItemSelectView energyTypeSelectView;
    @BindView(R.id.issue_date_view)
    ItemSelectView issueDateView;
    /**
     * Hidden unless a status-2 truck has non-empty verification text; updateRejectTitleUI fills
     * it.
     */
    @BindView(R.id.reject_title)
    TextView rejectTitle;

    /**
     * Each dictionary item stays null until it is set from the stored truck, a DictEvent or a
     * recognition result. checkForms refuses to submit while any of the three is null, and
     * submitBtn sends the item's value, not the label on screen.
     */
    private DictItem mVehicleTypeDict;
    private DictItem mVehiclePlateColorDict;
    private DictItem mEnergyTypeDict;


    /**
     * Maps photo keys to server IDs of photos the stored truck already has, using the same keys
     * the upload request uses. checkForms accepts an ID here in place of a new file, and submitBtn
     * copies every entry into the request before adding anything else.
     */
    private final HashMap<String, Object> mPageParams = new HashMap<>();
    /**
     * Full plate text of the stored truck; a recognised plate longer than five characters replaces
     * it.
     */
    private String carNum;
    /**
     * Truck type ID of the stored truck, or 0 when binding a new one. submitBtn falls back to it
     * when the chosen type and length match no loaded item.
     */
    private int mTypeId;
    /**
     * Set by each date click before the picker opens: 0 is check expiry, 1 permit expiry, 2
     * register date and 3 issue date. onTimeEvent reads it to decide which view gets the picked
     * date, so only the most recent click counts.
     */
    private int timeType;
    /**
     * Stored truck from the account, or null when binding a new one. A null value changes the
     * title and button text and skips pre-filling the form.
     */
    private UserInfo.DataBean.UserBean.TruckBean mItemsBean;

    /**
     * Passes an empty bundle because the truck comes from AccountManager in getIntentParams, not
     * from arguments.
     */
    public static void open(Context context) {
        Navigation.navigationOpen(context, DriverCarFragment.class, new Bundle());
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Runs before initGlobalViews, so mItemsBean, carNum and mTypeId are ready when the views
        // are filled. Only photo IDs other than 0 are recorded, so a stored photo with ID 0 counts
        // as absent and checkForms will ask for a new upload.
        final UserInfo.DataBean.UserBean.TruckBean mTruck = AccountManager.getInstance().getTruck();
        if (mTruck != null) {
            if (mTruck.pic_license1 != null && mTruck.pic_license1.id != 0) {
                mPageParams.put("pic_license1", mTruck.pic_license1.id);
            }
            if (mTruck.pic_license2 != null && mTruck.pic_license2.id != 0) {
                mPageParams.put("pic_license2", mTruck.pic_license2.id);
            }
            if (mTruck.pic_permit != null && mTruck.pic_permit.id != 0) {
                mPageParams.put("pic_permit", mTruck.pic_permit.id);
            }
            this.carNum = mTruck.number;
            this.mTypeId = mTruck.truck_type_id;
            this.mItemsBean = mTruck;
        }
    }

    @Override
    protected ManageContract.Presenter getPresenter() {
        return new ManagePresenter(this);
    }

    /**
     * Which upload view the next photo result belongs to: 0 is the license front page, 1 the
     * second page, and any other value the permit view. It is set by onDiffViewEvent.
     */
    private int index;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_car_add;
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    protected void initGlobalViews() {
        // onDestroy undoes this registration. It has to happen before any picker or selector
        // opens, because their choices reach this fragment only as events.
        EventBus.get().register(this);
        setTitle();
        mTitleView.setTitleText(getTitle());
        updateRejectTitleUI();
        ViewUtil.updateViewVisibility(btnStop, false);
        ViewUtil.updateViewVisibility(btnBack, false);
        int rv1 = R.string.me_58;
        int rv2 = R.string.me_59;
        int rv3 = R.string.me_60;
        // With a stored truck every field is pre-filled. Without one, only the button text and the
        // visibility of the two panels change.
        if (mItemsBean != null) {
            // isFormReadOnly returns false, so the editable branch is the one that runs, and the
            // read-only labels and hidden upload icons are never applied.
            boolean readOnly = isFormReadOnly();
            if (readOnly) {
                ViewUtil.updateViewVisibility(infoParent, true);
                ViewUtil.updateViewVisibility(settingParent, false);
                carNumView.setText(carNum);
                ViewUtil.updateViewVisibility(btn, false);
                ViewUtil.updateViewVisibility(drivingLicenseHomeView.upload_icon, false);
                ViewUtil.updateViewVisibility(drivingLicenseSecondView.upload_icon, false);
                ViewUtil.updateViewVisibility(navicertView.upload_icon, false);
                rv1 = R.string.me_116;
                rv2 = R.string.me_117;
                rv3 = R.string.me_118;
            } else {
                ViewUtil.updateViewVisibility(infoParent, false);
                ViewUtil.updateViewVisibility(settingParent, true);
                // Splits the stored plate into two views; a seven-character plate puts its first
                // character in the prefix view and the remaining six in the edit box.
                carAddress.setText(carNum.substring(0, 1));
                editText.setText(carNum.substring(1));
                btn.setText(getContext().getResources().getString(R.string.me_102));
            }
            carTypeSelectView.setText(mItemsBean.truck_type.type);
            carTypeSelectView.setReadOnly(readOnly);
            // The " 米" suffix added here is exactly what getFormCarLength and submitBtn strip, so
            // the shown text and the parsing must stay in step.
            carLongSelectView.setText(mItemsBean.truck_type.length + " 米");
            carLongSelectView.setReadOnly(readOnly);
            // Maps the codes stored on the truck back to dictionary items. A code with no match
            // leaves the item null and the label unchanged, and checkForms later asks the user to
            // choose.
            mVehicleTypeDict = DictManager.getInstance().findByValue("vehicleType", mItemsBean.vehicle_type);
            if (mVehicleTypeDict != null) {
                vehicleTypeSelectView.setText(mVehicleTypeDict.label);
            }
            vehicleTypeSelectView.setReadOnly(readOnly);
            mVehiclePlateColorDict = DictManager.getInstance().findByValue("vehiclePlateColor", mItemsBean.vehicle_plate_color_code);
            if (mVehiclePlateColorDict != null) {
                vehiclePlateColorSelectView.setText(mVehiclePlateColorDict.label);
            }
            vehiclePlateColorSelectView.setReadOnly(readOnly);
            mEnergyTypeDict = DictManager.getInstance().findByValue("energyType", mItemsBean.vehicle_energy_type);
            if (mEnergyTypeDict != null) {
                energyTypeSelectView.setText(mEnergyTypeDict.label);
            }
            energyTypeSelectView.setReadOnly(readOnly);
            useCharacterEdit.setText(mItemsBean.use_character);
            useCharacterEdit.setReadOnly(readOnly);
            issuingOrganizationsEdit.setText(mItemsBean.issuing_organizations);
            issuingOrganizationsEdit.setReadOnly(readOnly);

            vehicleTonnageView.setText(mItemsBean.vehicle_tonnage);
            vehicleTonnageView.setReadOnly(readOnly);

            grossMassView.setText(mItemsBean.gross_mass);
            grossMassView.setReadOnly(readOnly);

            vinEdit.setText(mItemsBean.vin);
            vinEdit.setReadOnly(readOnly);
            ownerView.setText(mItemsBean.owner);
            ownerView.setReadOnly(readOnly);
            roadTransportCertificateNumberView.setText(mItemsBean.road_transport_certificate_number);
            roadTransportCertificateNumberView.setReadOnly(readOnly);

            // getDateStr cuts stored dates to their first ten characters before they are shown.
            registerDateView.setText(getDateStr(mItemsBean.register_date));
            registerDateView.setReadOnly(readOnly);

            issueDateView.setText(getDateStr(mItemsBean.issue_date));
            issueDateView.setReadOnly(readOnly);

            timeCheckExpireView.setText(getDateStr(mItemsBean.check_expire));
            timeCheckExpireView.setReadOnly(readOnly);
            timePermitExpireView.setText(getDateStr(mItemsBean.permit_expire));
            timePermitExpireView.setReadOnly(readOnly);

            // Photo paths are relative; showImage adds the base URL and skips empty paths. Only
            // the permit photo is null-checked, because it is optional.
            showImage(drivingLicenseHomeView.mPhoto, mItemsBean.pic_license1.url);
            showImage(drivingLicenseSecondView.mPhoto, mItemsBean.pic_license2.url);
            // 准运证照片为可选项
            showImage(navicertView.mPhoto, mItemsBean.pic_permit != null ? mItemsBean.pic_permit.url : null);
        } else {
            // Binding mode shows the editable panel with an empty plate and the default photo
            // labels.
            btn.setText("绑定车辆");
            ViewUtil.updateViewVisibility(infoParent, false);
            ViewUtil.updateViewVisibility(settingParent, true);
        }
        // The rv values start as me_58 to me_60 and switch to me_116 to me_118 only in read-only
        // mode.
        drivingLicenseHomeView.setTitleText(rv1);
        drivingLicenseSecondView.setTitleText(rv2);
        navicertView.setTitleText(rv3);
        drivingLicenseHomeView.setMargin();
        drivingLicenseHomeView.setTitleTextColor(R.color.c_a8adb3);
        drivingLicenseSecondView.setTitleTextColor(R.color.c_a8adb3);
        navicertView.setTitleTextColor(R.color.c_a8adb3);
        drivingLicenseHomeView.setMargin();
        drivingLicenseHomeView.setRightDrawable(R.mipmap.xingshi_z_icon);
        drivingLicenseSecondView.setRightDrawable(R.mipmap.xingshi_f_icon);
        navicertView.setRightDrawable(R.mipmap.yunshuzheng_icon);
        drivingLicenseHomeView.setMargin();
        // Upper-cases plate letters as they are entered in the edit box. checkForms upper-cases
        // again before validating, while submitBtn sends the box text without converting it.
        InputFilter inputFilter = new InputFilter.AllCaps();
        editText.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * Prefixes the relative path with the base URL from ConstantUrl.TOU_XIANG. A null or empty
     * path leaves the image view as it was.
     */
    private void showImage(final RoundedImageView mPhoto, String url) {
        if (!TextUtils.isEmpty(url)) {
           ImageLoader.loadImage(mPhoto, ConstantUrl.TOU_XIANG() + url,0);
        }
    }

    private void updateRejectTitleUI() {
        // Only a truck with status 2 fetches its verification history. Any other status, or no
        // truck at all, hides the rejection text.
        if (mItemsBean != null && mItemsBean.status == 2) {
            CommonLoader.getInstance().getTruckVerifyHis(mItemsBean.id, new BaseLoader.Listener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    try {
                        // Only a response code of 0 changes rejectTitle. Other codes, a request
                        // failure or a JSON parse error leave it as the layout set it.
                        final int code = jsonObject.getInt("code");
                        if (code == 0) {
                            final JSONObject data = jsonObject.getJSONObject("data");
                            final String verifyText = data.getString("verify_text");
                            if (TextUtils.isEmpty(verifyText)) {
                                rejectTitle.setVisibility(View.GONE);
                            } else {
                                rejectTitle.setText(verifyText);
                                rejectTitle.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int i) {

                }
            });
        } else {
            rejectTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the title by status: no truck means binding, status 0 or 1 shows details, and any
     * other status means resubmitting for verification.
     */
    private String getTitle() {
        if (mItemsBean == null) {
            return "绑定车辆";
        } else if (mItemsBean.status == 0) {
            return "车辆详情";
        } else if (mItemsBean.status == 1) {
            return "车辆详情";
        } else {
            return "重新认证车辆";
        }
    }

    /**
     * Keeps only the date part of a longer timestamp, so a 19-character date-time string becomes
     * its leading 10 characters. Null, empty or shorter values are returned unchanged.
     */
    private String getDateStr(final String date) {
        if (!TextUtils.isEmpty(date)) {
            if (date.length() >= 10) {
                return date.substring(0, 10);
            }
        }
        return date;
    }

    @Subscribe
    public void onTimeEvent(TimeEvent mTimeEvent) {
        // Expects timeStr to have at least ten characters and keeps only those.
        final String queryFilterDate = mTimeEvent.timeStr.substring(0, 10);
        // The target view is chosen by timeType, which onViewClicked set before opening the
        // picker. A value outside 0 to 3 discards the date.
        if (timeType == 0) {
            timeCheckExpireView.setText(queryFilterDate);
        } else if (timeType == 1) {
            timePermitExpireView.setText(queryFilterDate);
        } else if (timeType == 2) {
            registerDateView.setText(queryFilterDate);
        } else if (timeType == 3) {
            issueDateView.setText(queryFilterDate);
        }
    }

    @Subscribe
    public void onDictEvent(DictEvent dictEvent) {
        // The keys match the ones passed to DictFragment.open in onViewClicked, and unknown keys
        // are ignored. The shown label and the item used for submission change together.
        if ("energyType".equals(dictEvent.key)) {
            mEnergyTypeDict = dictEvent.dictItem;
            energyTypeSelectView.setText(mEnergyTypeDict.label);
        } else if ("vehicleType".equals(dictEvent.key)) {
            mVehicleTypeDict = dictEvent.dictItem;
            vehicleTypeSelectView.setText(mVehicleTypeDict.label);
        } else if ("vehiclePlateColor".equals(dictEvent.key)) {
            mVehiclePlateColorDict = dictEvent.dictItem;
            vehiclePlateColorSelectView.setText(mVehiclePlateColorDict.label);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored. For 1001 the upload view already holds the
        // target path in mPhotoStr, so only the preview is refreshed. For 1002 the first entry of
        // the select_result list becomes the path. Only the two license pages, index 0 and 1, go
        // on to recognition; the permit photo is only previewed.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if (index == 0) {
                    drivingLicenseHomeView.setImage(drivingLicenseHomeView.mPhotoStr, drivingLicenseHomeView.mPhoto);
                    ocrVehicleLicenseHome(drivingLicenseHomeView.file);
                } else if (index == 1) {
                    drivingLicenseSecondView.setImage(drivingLicenseSecondView.mPhotoStr, drivingLicenseSecondView.mPhoto);
                    ocrVehicleLicenseSecond(drivingLicenseSecondView.file);
                } else {
                    navicertView.setImage(navicertView.mPhotoStr, navicertView.mPhoto);
                }
            } else if (requestCode == 1002) {
                // Expects data to be present and the list to hold at least one path.
                final ArrayList<String> mSelected = data.getStringArrayListExtra("select_result");
                if (index == 0) {
                    drivingLicenseHomeView.mPhotoStr = mSelected.get(0);
                    drivingLicenseHomeView.setImage(drivingLicenseHomeView.mPhotoStr, drivingLicenseHomeView.mPhoto);
                    ocrVehicleLicenseHome(drivingLicenseHomeView.file);
                } else if (index == 1) {
                    drivingLicenseSecondView.mPhotoStr = mSelected.get(0);
                    drivingLicenseSecondView.setImage(drivingLicenseSecondView.mPhotoStr, drivingLicenseSecondView.mPhoto);
                    ocrVehicleLicenseSecond(drivingLicenseSecondView.file);
                } else {
                    navicertView.mPhotoStr = mSelected.get(0);
                    navicertView.setImage(navicertView.mPhotoStr, navicertView.mPhoto);
                }
            }
        }
    }

    /**
     * Shows the loading dialog and sends the front-page file for recognition. An unsuccessful
     * result shows its own message, a successful one without recognition data asks the user to
     * fill the form by hand, and a request failure only closes the dialog.
     */
    private void ocrVehicleLicenseHome(final File file) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().ocrVehicleLicenseHome(file, new BaseLoader.Listener<VehicleLicenseHomeOrcResult>() {
            @Override
            public void onSuccess(VehicleLicenseHomeOrcResult result) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                if (!result.isSuccessful()) {
                    showToast(result.message);
                } else {
                    if (result.data != null && result.data.ocr_result != null) {
                        fillVehicleLicenseHomeForm(result.data.ocr_result.data);
                    } else {
                        showToast("自动识别失败，请参照行驶证手动填写");
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    /**
     * Copies each recognised field that is present into the form, overwriting what was there.
     * Fields missing from the result keep their current values.
     */
    private void fillVehicleLicenseHomeForm(final VehicleLicenseHome mData) {
        if (mData.number != null) {
            // Only plates longer than five characters are used. They update carNum and are split
            // into prefix and rest, as in initGlobalViews.
            if (mData.number.val != null && mData.number.val.length() > 5) {
                carNum = mData.number.val;
                carAddress.setText(carNum.substring(0, 1));
                editText.setText(carNum.substring(1));
            }
        }
        if (mData.vin != null) {
            vinEdit.setText(mData.vin.val);
        }
        if (mData.issuing_organizations != null) {
            issuingOrganizationsEdit.setText(mData.issuing_organizations.val);
        }
        if (mData.vehicle_type != null) {
            // The shown label comes from oval, but the dictionary lookup uses val. If val matches
            // no item, mVehicleTypeDict becomes null while a label is still shown, and checkForms
            // will ask for the vehicle type.
            vehicleTypeSelectView.setText(mData.vehicle_type.oval);
            mVehicleTypeDict = DictManager.getInstance().findByValue("vehicleType", mData.vehicle_type.val);
        }
        if (mData.issue_date != null) {
            issueDateView.setText(mData.issue_date.val);
        }
        if (mData.register_date != null) {
            registerDateView.setText(mData.register_date.val);
        }
        if (mData.owner != null) {
            ownerView.setText(mData.owner.val);
        }
        if (mData.use_character != null) {
            useCharacterEdit.setText(mData.use_character.val);
        }

    }

    /**
     * Follows the same loading, message and failure handling as ocrVehicleLicenseHome, but for the
     * second license page.
     */
    private void ocrVehicleLicenseSecond(final File file) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().ocrVehicleLicenseSecond(file, new BaseLoader.Listener<VehicleLicenseSecondOrcResult>() {
            @Override
            public void onSuccess(VehicleLicenseSecondOrcResult result) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                if (!result.isSuccessful()) {
                    showToast(result.message);
                } else {
                    if (result.data != null && result.data.ocr_result != null) {
                        fillVehicleLicenseSecondForm(result.data.ocr_result.data);
                    } else {
                        showToast("自动识别失败，请参照行驶证手动填写");
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    /**
     * Fills check expiry, rated load, gross mass and energy type from the recognised second page.
     * Energy type uses the same label-and-lookup split as vehicle type on the front page.
     */
    private void fillVehicleLicenseSecondForm(final VehicleLicenseSecond mData) {
        if (mData.check_expire != null) {
            timeCheckExpireView.setText(mData.check_expire.val);
        }
        if (mData.vehicle_tonnage != null) {
            vehicleTonnageView.setText(mData.vehicle_tonnage.val);
        }
        if (mData.gross_mass != null) {
            grossMassView.setText(mData.gross_mass.val);
        }
        if (mData.vehicle_energy_type != null) {
            energyTypeSelectView.setText(mData.vehicle_energy_type.oval);
            mEnergyTypeDict = DictManager.getInstance().findByValue("energyType", mData.vehicle_energy_type.val);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initGlobalViews, so events stop reaching the fragment
        // once it is destroyed.
        EventBus.get().unregister(this);
    }

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        // Must arrive before the photo result, because onActivityResult reads index to pick the
        // upload view.
        this.index = event.index;
    }

    @Subscribe
    public void onTypeEvent(TypeEvent typeEvent) {
        // Code 0 sets the type text, 1 the length text and 2 the plate prefix. Code 6 splits on a
        // full-width comma, so "X，Y" sets type X and length Y and highlights both; fewer than two
        // parts changes nothing. Any other code is ignored.
        switch (typeEvent.type) {
            case 0:
                carTypeSelectView.setText(typeEvent.str);
                break;
            case 1:
                carLongSelectView.setText(typeEvent.str);
                break;
            case 2:
                carAddress.setText(typeEvent.str);
                break;
            case 6:
                final String[] split = typeEvent.str.split("，");
                if (split.length >= 2) {
                    carTypeSelectView.setText(split[0]);
                    carLongSelectView.setText(split[1]);
                    carTypeSelectView.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
                    carLongSelectView.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
                }

                break;
            default:

                break;

        }
    }

    @OnClick({R.id.btn_pop, R.id.car_type_select_view, R.id.car_length_select_view,
            R.id.register_date_view, R.id.vehicle_plate_color_view, R.id.energy_type_view,
            R.id.check_expire_select_view, R.id.permit_expire_select_view, R.id.issue_date_view, R.id.btn, R.id.vehicle_type_view})
    public void onViewClicked(View view) {
        // The three dictionary selectors pass the key that onDictEvent routes on. btn_pop opens
        // the truck window with code 2, the code onTypeEvent uses for the plate prefix.
        switch (view.getId()) {
            case R.id.energy_type_view:
                DictFragment.open(getContext(), "energyType", "请选择能源类型");
                break;
            case R.id.vehicle_plate_color_view:
                DictFragment.open(getContext(), "vehiclePlateColor", "请选择车牌颜色");
                break;
            case R.id.vehicle_type_view:
                DictFragment.open(getContext(), "vehicleType", "请选择行驶证车型");
                break;
            case R.id.btn_pop:
                TruckTypeWindow.init(getContext(), 2, Constant.CAR_SHORT_NAME);
                break;
            // The type and length selectors both load the type list, because their choice comes
            // back as a single type-and-length pair.
            case R.id.car_type_select_view:
                queryData(0);
                break;
            case R.id.car_length_select_view:
                queryData(1);
                break;
            case R.id.register_date_view:
                // The keyboard is hidden first so it does not cover the date picker. Each date
                // button sets timeType before the picker opens.
                timeType = 2;
                ViewUtil.hideSoftInput(getActivity());
                DatePickerPopWindow.init(getContext(), false);
                break;
            case R.id.check_expire_select_view:
                timeType = 0;
                ViewUtil.hideSoftInput(getActivity());
                DatePickerPopWindow.init(getContext(), false);
                break;
            case R.id.permit_expire_select_view:
                timeType = 1;
                ViewUtil.hideSoftInput(getActivity());
                DatePickerPopWindow.init(getContext(), false);
                break;
            case R.id.issue_date_view:
                timeType = 3;
                ViewUtil.hideSoftInput(getActivity());
                DatePickerPopWindow.init(getContext(), false);
                break;
            case R.id.btn:
                // Submission runs only when every check passes; otherwise the first failing check
                // has already shown its toast.
                if (checkForms()) {
                    submitBtn();
                }
                break;
            default:

                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is shown as a toast, and
     * the method returns true only when all pass. Each license photo passes with either a newly
     * picked file or an ID already in mPageParams.
     */
    private boolean checkForms() {
        final String text = carAddress.getText().toString() + editText.getText().toString().toUpperCase();
        if (!ValidatorUtil.isCarNumber(text)) {
            showToast("请输入正确的车牌号");
            return false;
        }
        // The type counts as unset when it is empty or still shows the me_55 placeholder text.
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
        if (drivingLicenseHomeView.file == null && !mPageParams.containsKey("pic_license1")) {
            showToast("请上传行驶证主页照片");
            return false;
        }
        if (drivingLicenseSecondView.file == null && !mPageParams.containsKey("pic_license2")) {
            showToast("请上传行驶证副页照片");
            return false;
        }
        // Permit expiry and permit photo are required only for lengths above 4.2. A length of
        // exactly 4.2, or one that cannot be parsed and reads as 0, skips both checks.
        if (getFormCarLength() > 4.2) {//准运证 大于4.2米提示
            if (TextUtils.isEmpty(timePermitExpireView.getText())) {
                showToast("请设置准运证过期时间");
                return false;
            }
            if (navicertView.file == null && !mPageParams.containsKey("pic_permit")) {
                showToast("请上传准运证照片");
                return false;
            }
        }
        return true;
    }

    /**
     * The latest truck type list loaded by queryData, which submitBtn searches for the type ID. It
     * stays null until a type or length selector has been opened and the load has succeeded.
     */
    private TypeBean bean;

    /**
     * Loads the truck types and builds a two-level list: one entry per distinct type, each holding
     * every item of that type with its length and ID. Both the type click and the length click
     * open the window with code 6 and this list.
     */
    private void queryData(int type) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().truckType(1, new BaseLoader.Listener<TypeBean>() {
            @Override
            public void onSuccess(final TypeBean mBean) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                bean = mBean;
                final List<TypeBean.DataBean.ItemsBean> typeBeans = removeDuplicate(mBean.data.items, 0);
                final List<TypeBean.DataBean.ItemsBean> lengthBeans = removeDuplicate(mBean.data.items, 1);
                final String[] types = new String[typeBeans.size()];
                final String[] lengths = new String[lengthBeans.size()];
                for (int i = 0; i < typeBeans.size(); i++) {
                    types[i] = typeBeans.get(i).type;
                }
                for (int i = 0; i < lengthBeans.size(); i++) {
                    lengths[i] = lengthBeans.get(i).length + " 米";
                }
                // Each type's children come from scanning the full item list, not the deduplicated
                // one, so every length of a type is included.
                final List<ProvinceModel> mTypeLst = new ArrayList<>();
                for (int i = 0; i < typeBeans.size(); i++) {
                    final ProvinceModel mProvinceModel = new ProvinceModel();
                    mProvinceModel.name = typeBeans.get(i).type;
                    mProvinceModel.id = typeBeans.get(i).id;
                    final List<CityModel> mLengthLst = new ArrayList<>();
                    for (int j = 0; j < bean.data.items.size(); j++) {
                        if (bean.data.items.get(j).type.equals(mProvinceModel.name)) {
                            final CityModel mCityModel = new CityModel();
                            mCityModel.id = bean.data.items.get(j).id;
                            mCityModel.name = String.valueOf(bean.data.items.get(j).length);
                            mLengthLst.add(mCityModel);
                        }
                    }
                    mProvinceModel.cityList = mLengthLst;
                    mTypeLst.add(mProvinceModel);
                }
                if (type == 0) {
                    TruckTypeWindow.init(getContext(), 6, mTypeLst);
                } else {
                    TruckTypeWindow.init(getContext(), 6, mTypeLst);
                }
            }

            @Override
            public void onFailure(int code) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    /**
     * 按车型或车长去重，sortType：0：车型 1：车长
     */
    private ArrayList<TypeBean.DataBean.ItemsBean> removeDuplicate(List<TypeBean.DataBean.ItemsBean> typeBeans, final int sortType) {
        // A TreeSet treats items whose keys compare equal as duplicates, so addAll keeps the first
        // item met for each key and returns them sorted by key. Lengths are compared as text, so a
        // length printed as 13 sorts before one printed as 4.2.
        Set<TypeBean.DataBean.ItemsBean> set = new TreeSet<>(new Comparator<TypeBean.DataBean.ItemsBean>() {
            @Override
            public int compare(TypeBean.DataBean.ItemsBean o1, TypeBean.DataBean.ItemsBean o2) {
                if (sortType == 1) {
                    return String.valueOf(o1.length).compareTo(String.valueOf(o2.length));
                }
                return o1.type.compareTo(o2.type);
            }
        });
        set.addAll(typeBeans);
        return new ArrayList<>(set);
    }

    /**
     * Builds the request map from the stored photo IDs first, then the field values, dictionary
     * values, type ID and truck id. It then uploads any newly picked photo files together with the
     * map in a background task.
     */
    private void submitBtn() {
        final Map<String, Object> map = new HashMap<>();
        map.putAll(mPageParams);
        map.put("number", carAddress.getText().toString() + editText.getText());
        final String type = carTypeSelectView.getText();
        map.put("model", type);
        if (mVehicleTypeDict != null) {
            map.put("vehicle_type", mVehicleTypeDict.value);
        }
        map.put("issuing_organizations", issuingOrganizationsEdit.getText());
        if (mVehiclePlateColorDict != null) {
            map.put("vehicle_plate_color_code", mVehiclePlateColorDict.value);
        }
        map.put("register_date", registerDateView.getText());
        map.put("vehicle_tonnage", vehicleTonnageView.getText());
        map.put("gross_mass", grossMassView.getText());
        map.put("vin", vinEdit.getText());
        map.put("owner", ownerView.getText());
        map.put("road_transport_certificate_number", roadTransportCertificateNumberView.getText());
        map.put("use_character", useCharacterEdit.getText());
        if (mEnergyTypeDict != null) {
            map.put("vehicle_energy_type", mEnergyTypeDict.value);
        }
        map.put("issue_date", issueDateView.getText());

        // Strips the suffix and looks for an item with the same type text and length text, and the
        // last match wins. For example, "9.6 米" becomes "9.6" and matches an item whose length
        // prints as 9.6. With no match or no loaded list the ID stays 0, and the stored mTypeId is
        // sent instead.
        final String length = carLongSelectView.getText().replace(" 米", "");
        int mTypeId = 0;
        for (int i = 0; bean != null && bean.data != null && bean.data.items != null && !bean.data.items.isEmpty() && i < bean.data.items.size(); i++) {
            if (bean.data.items.get(i).type.equals(type) && String.valueOf(bean.data.items.get(i).length).equals(length)) {
                mTypeId = bean.data.items.get(i).id;
            }
        }
        map.put("type_id", mTypeId == 0 ? this.mTypeId : mTypeId);
        // An id is sent only when resubmitting the stored truck; a new binding omits it.
        if (mItemsBean != null) {
            map.put("id", mItemsBean.id);
        }

        // permit_expire is sent only when it is set, while check_expire is always sent, matching
        // which of the two checkForms requires.
        if (!TextUtils.isEmpty(timePermitExpireView.getText())) {
            map.put("permit_expire", timePermitExpireView.getText());
        }
        map.put("check_expire", timeCheckExpireView.getText());
        PromptManager.getIMPL().showLoading(getContext());
        // Any photo file may be null, meaning that slot reuses the ID already in the map. Success
        // goes through addCarRs, and failure shows the error message.
        BgTaskExecutor.execute(new SubmitCarTask(drivingLicenseHomeView.file, drivingLicenseSecondView.file, navicertView.file, map), new BgTaskExecutor.BgTaskCallback<AddTruckBean>() {
            @Override
            protected void onData(AddTruckBean bean) {
                addCarRs(bean);
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }

            @Override
            protected void onFail(int code, String errMsg) {
                showToast(errMsg);
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    /**
     * Parses the length view without its suffix, so "9.6 米" gives 9.6. Text the parser cannot read
     * gives the fallback value 0 passed to it.
     */
    public double getFormCarLength() {
        final String strLength = carLongSelectView.getText().replace(" 米", "");
        final double length = NumberUtil.parseDouble(strLength, 0);
        return length;
    }

    /**
     * Every toast also calls dissmissLoading, so validation and recognition errors close the
     * loading dialog as well.
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        dissmissLoading();
    }

    @Override
    public void addCarRs(AddTruckBean mBean) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        EventBus.get().post(new UpdateUserEvent());
        finish();
    }

    @Override
    public void stopCarRs(UnBindTruckBean stopTruckBean) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        finish();
    }

    /**
     * 表单是否只读，当前始终可编辑
     */
    private boolean isFormReadOnly() {
        return false;
    }
}
