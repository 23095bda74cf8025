/*
 * Runs a form for vehicle or driver certification, where the page argument picks adding a vehicle,
 * re-certifying the account's truck, or updating driver details, and initGlobalViews fills the
 * views from AccountManager to match. Photo, date and truck-type choices arrive through Otto bus
 * events and activity results, which write into the photo views, date rows and plate fields.
 * Submitting checks the plate and both dates, then uploads the photos one after another through
 * the presenter. uploadSuccess moves a shared counter forward, keeps each returned picture id, and
 * after the last photo sends either the truck map or the driver map. The presenter's success
 * callbacks close the loading dialog and the page.
 */
package com.belrera.shipper.me.ui.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.UserInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.manager.ImeObserver;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.contract.OwnerContract;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.presenter.OwnerPresenter;
import com.belrera.shipper.common.utils.UpperCaseTransform;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.event.TimeEvent;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ImageLoader;
import com.utils.TaskEngine;
import com.utils.ValidatorUtil;
import com.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import squareup.otto.Subscribe;

/**
 * @action 司机认证
 */
public class DriverApproveFragment extends BaseCommonBackFragment<OwnerContract.Presenter> implements OwnerContract.View {

    @BindView(R.id.btn)
    TextView btn;

    //页面的类型
    private int page;

    //司机或者车辆id
    private int id;

    //表示那个相机或相册的选择,0-行驶证主页,1-行驶证副页,2-准运证
    private int index;

    /**
     * Driving licence main-page photo. Its file field is the first picture sent when the form is
     * submitted.
     */
    @BindView(R.id.zheng_view)
    UploadPhotoView zhengView;
    /**
     * Driving licence second-page photo, uploaded second in the chain that uploadSuccess drives.
     */
    @BindView(R.id.fan_view)
    UploadPhotoView fanView;
    /**
     * Permit photo. When its file is null, uploadSuccess stops after two pictures and submits with
     * threeId unchanged.
     */
    @BindView(R.id.driving_license_view)
    UploadPhotoView drivingLicenseView;
    //被驳回的标题
    @BindView(R.id.reject_title_view)
    TextView rejectTitleView;

    @BindView(R.id.car_num_view)
    TextView carNumView;
    @BindView(R.id.car_type_view)
    TextView carTypeView;
    /**
     * Row for the licence check expiry date. Its content is sent as check_expire and must not be
     * empty or the me_55 placeholder when the form is submitted.
     */
    @BindView(R.id.time_check_expire)
    ClassifyBoxRightView timeCheckExpireView;
    /**
     * Row for the permit expiry date. Its content is sent as permit_expire and goes through the
     * same placeholder check on submit.
     */
    @BindView(R.id.time_permit_expire)
    ClassifyBoxRightView timePermitExpireView;
    @BindView(R.id.time_check_expire_text)
    TextView timeCheckExpireText;
    @BindView(R.id.time_permit_expire_text)
    TextView timePermitExpireText;
    @BindView(R.id.car_length_view)
    TextView carLengthView;
    @BindView(R.id.car_length_btn)
    TextView carLengthBtn;
    @BindView(R.id.setting_parent)
    LinearLayout settingParent;
    @BindView(R.id.user_num)
    TextView userNum;

    /**
     * Holds the plate after its first character; the first character lives in mCarAddress and the
     * two are joined when the form is validated and submitted.
     */
    @BindView(R.id.edit_text_num)
    EditText editTextNum;
    /**
     * First character of the plate, filled from the stored truck number or from a TypeEvent whose
     * type is not 0, 1 or 3.
     */
    @BindView(R.id.car_address)
    TextView mCarAddress;
    @BindView(R.id.car_type_btn)
    TextView carTypeBtn;

    /**
     * Vehicle summary block, shown only when page is 1.
     */
    @BindView(R.id.car_parent)
    RelativeLayout carParent;

    /**
     * Driver ID block, shown only on the driver-update page (page other than 1 or 2).
     */
    @BindView(R.id.user_parent)
    LinearLayout userParent;

    /**
     * Opens this fragment through Navigation with id and page in the arguments bundle;
     * getIntentParams reads them back under the same keys.
     */
    public static void open(Context context, int id, int page) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("page", page);
        Navigation.navigationOpen(context, DriverApproveFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Without arguments, id and page stay 0, and page 0 falls into the driver-update branch of
        // initGlobalViews.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            page = getArguments().getInt("page");
        }
    }

    @Override
    protected OwnerContract.Presenter getPresenter() {
        return new OwnerPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_approve;
    }

    @Override
    protected void initGlobalViews() {
        mTitleView.setLeftIcon(R.mipmap.title_left_white_icon, v -> finish());
        // The @Subscribe handlers below only receive events after this registration; onDestroy
        // undoes it.
        registerBus();
        ImeObserver.observer(getActivity());
        zhengView.setTitleText("上传行驶证主页照片");
        fanView.setTitleText("上传行驶证副页照片");
        drivingLicenseView.setTitleText("上传准运证照片");
        zhengView.setRightDrawable(R.mipmap.xingshi_z_icon);
        fanView.setRightDrawable(R.mipmap.xingshi_f_icon);
        drivingLicenseView.setRightDrawable(R.mipmap.yunshuzheng_icon);

        zhengView.setTitleTextColor(R.color.c_a8adb3);
        fanView.setTitleTextColor(R.color.c_a8adb3);
        drivingLicenseView.setTitleTextColor(R.color.c_a8adb3);

        zhengView.setMargin();
        fanView.setMargin();
        drivingLicenseView.setMargin();

        // Shows plate letters in upper case. A transformation method changes only what is
        // displayed, so the submit check calls toUpperCase on the text itself.
        editTextNum.setTransformationMethod(new UpperCaseTransform());

        // The rejection notice stays hidden unless the stored truck has status 2 and its verify
        // history returns code 0 with a non-empty verify_text.
        if (AccountManager.getInstance().getTruck() == null) {
            rejectTitleView.setVisibility(View.GONE);
        } else if (AccountManager.getInstance().getTruck().status == 2) {
            // The history is fetched asynchronously by id. A failure or a JSON error leaves the
            // notice in whatever state the layout gave it.
            CommonLoader.getInstance().getTruckVerifyHis(id, new BaseLoader.Listener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        if (result.getInt("code") == 0) {
                            String verifyText = result.getJSONObject("data").getString("verify_text");
                            if (TextUtils.isEmpty(verifyText)) {
                                rejectTitleView.setVisibility(View.GONE);
                            } else {
                                rejectTitleView.setVisibility(View.VISIBLE);
                                rejectTitleView.setText(verifyText);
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
            rejectTitleView.setVisibility(View.GONE);
        }
        // Page 1 adds a vehicle: it shows the read-only vehicle summary from the user's truck and
        // leaves both date rows on a "选择" prompt.
        if (page == 1) {
            mTitleView.setTitleText("添加车辆");
            ViewUtil.updateViewVisibility(carParent, true);
            ViewUtil.updateViewVisibility(userParent, false);
            UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            // Stops before filling the summary if any link from userInfo down to truck_type is
            // missing, so the date rows keep their layout defaults in that case.
            if (userInfo == null || userInfo.data == null || userInfo.data.user == null
                    || userInfo.data.user.truck == null || userInfo.data.user.truck.truck_type == null) {
                return;
            }
            carNumView.setText(userInfo.data.user.truck.number);
            carTypeView.setText(userInfo.data.user.truck.truck_type.type + "车");
            carLengthView.setText(userInfo.data.user.truck.truck_type.length + " 米");
            timeCheckExpireView.setTitle(R.string.me_120);
            timeCheckExpireView.setDividerVisi(false);
            timeCheckExpireView.setHintColor(R.color.c_ced2d6);
            timeCheckExpireView.setContentView("选择");
            timePermitExpireView.setTitle(R.string.me_119);
            timePermitExpireView.setDividerVisi(false);
            timePermitExpireView.setHintColor(R.color.c_ced2d6);
            timePermitExpireView.setContentView("选择");
        } else if (page == 2) {//车辆重新认证
            // Page 2 hides both summary blocks and edits the plate, type and length directly. It
            // pre-fills them from the stored truck when there is one; otherwise it sets up an
            // empty add-vehicle form.
            ViewUtil.updateViewVisibility(carParent, false);
            ViewUtil.updateViewVisibility(userParent, false);
            if (AccountManager.getInstance().getTruck() != null) {
                mTitleView.setTitleText("重新认证车辆");
                btn.setText("重新提交认证");
                // Status 10 locks the plate fields. The type, length and plate-prefix pickers in
                // onViewClicked check the same status.
                if (AccountManager.getInstance().getTruck().status == 10) {
                    mCarAddress.setEnabled(false);
                    editTextNum.setEnabled(false);
                }
                // Splits the stored plate so that the first character goes to mCarAddress and the
                // rest to editTextNum; for "A12345" that gives "A" and "12345". An empty number
                // would throw here.
                mCarAddress.setText(AccountManager.getInstance().getTruck().number.substring(0, 1));
                editTextNum.setText(AccountManager.getInstance().getTruck().number.substring(1));
                carTypeBtn.setText(AccountManager.getInstance().getTruck().truck_type.type + "车");
                carLengthBtn.setText(AccountManager.getInstance().getTruck().truck_type.length + " 米");
                timeCheckExpireView.setTitle(R.string.me_120);
                timeCheckExpireView.setDividerVisi(false);
                String checkTime = "";
                // Keeps only the first ten characters of the stored expiry value. Empty values
                // leave the row blank, and the blank fails the submit check until a date is
                // picked.
                if (!TextUtils.isEmpty(AccountManager.getInstance().getTruck().check_expire)) {
                    checkTime = AccountManager.getInstance().getTruck().check_expire.substring(0, 10);
                }
                timeCheckExpireView.setContentView(checkTime);
                timePermitExpireView.setTitle(R.string.me_119);
                timePermitExpireView.setDividerVisi(false);
                String permitDat = "";
                if (!TextUtils.isEmpty(AccountManager.getInstance().getTruck().permit_expire)) {
                    permitDat = AccountManager.getInstance().getTruck().permit_expire.substring(0, 10);
                }
                timePermitExpireView.setContentView(permitDat);
                // Builds full picture URLs by putting ConstantUrl.TOU_XIANG() in front of each
                // stored relative url. Any of the three picture objects being null would throw
                // here.
                String mPhotoStrfirst = ConstantUrl.TOU_XIANG() + AccountManager.getInstance().getTruck().pic_license1.url;
                String mPhotoStrfan = ConstantUrl.TOU_XIANG() + AccountManager.getInstance().getTruck().pic_license2.url;
                String mPhotoStrdrivingLicense = ConstantUrl.TOU_XIANG() + AccountManager.getInstance().getTruck().pic_permit.url;
                // Only the two licence pages are shown in their views; all three pictures are
                // downloaded as files below.
                ImageLoader.loadImage(zhengView.mPhoto, mPhotoStrfirst, 0);
                ImageLoader.loadImage(fanView.mPhoto, mPhotoStrfan, 0);
                // Each download blocks on FutureTarget.get(), so it runs on TaskEngine rather than
                // the UI thread. The resulting File objects let a re-certification be submitted
                // without choosing the photos again. Submitting before a download finishes sends
                // whatever file field is there at that moment.
                TaskEngine.getInstance().execute(() -> {
                    try {
                        FutureTarget<File> futureTarget = Glide.with(getContext()).asFile().load(mPhotoStrfirst).submit();
                        zhengView.file = futureTarget.get();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                });
                TaskEngine.getInstance().execute(() -> {
                    try {
                        FutureTarget<File> futureTarget = Glide.with(getContext()).asFile().load(mPhotoStrfan).submit();
                        fanView.file = futureTarget.get();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                });
                TaskEngine.getInstance().execute(() -> {
                    try {
                        FutureTarget<File> futureTarget = Glide.with(getContext()).asFile().load(mPhotoStrdrivingLicense).submit();
                        drivingLicenseView.file = futureTarget.get();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                });
            } else {
                // No stored truck: both date rows show the me_55 placeholder in the hint colour,
                // and the submit check rejects that placeholder until a date is chosen.
                timeCheckExpireView.setTitle(R.string.me_120);
                timeCheckExpireView.setDividerVisi(false);
                timeCheckExpireView.setContentColor(R.color.c_ced2d6);
                timeCheckExpireView.setContentView(R.string.me_55);
                timePermitExpireView.setTitle(R.string.me_119);
                timePermitExpireView.setDividerVisi(false);
                timePermitExpireView.setContentColor(R.color.c_ced2d6);
                timePermitExpireView.setContentView(R.string.me_55);
                mTitleView.setTitleText("添加车辆");
                btn.setText("提交认证");
            }
        } else {  //更新司机信息
            // Driver-update page: shows only the masked ID number and hides the vehicle block.
            mTitleView.setTitleText("更新司机信息");
            ViewUtil.updateViewVisibility(carParent, false);
            ViewUtil.updateViewVisibility(userParent, true);
            if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().data.user.id_number)) {
                return;
            }
            StringBuilder sb = new StringBuilder(AccountManager.getInstance().getUserInfo().data.user.id_number);
            // Replaces the characters at indexes 3 to 6 (four characters) with eight asterisks. An
            // 18-character number therefore becomes 22 characters, showing the first three
            // characters and everything from index 7 onward.
            sb.replace(3, 7, "********");
            userNum.setText(sb.toString());
        }
    }

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        // Remembers which photo slot the picker was opened for, where 0 is the licence main page,
        // 1 the second page and anything else the permit. onActivityResult uses this to route the
        // result.
        index = event.index;
    }

    //选择的日期填入行驶证或准运证过期时间
    @Subscribe
    public void onTimeEvent(TimeEvent event) {
        // Takes the first ten characters of the picked time. timeType, set by the click that
        // opened the date picker, chooses the row, and the content colour is darkened so the value
        // no longer looks like a hint.
        String eventTime = event.timeStr.substring(0, 10);
        if (timeType == 0) {
            timeCheckExpireView.setContentColor(R.color.c_1a2027);
            timeCheckExpireView.setContentView(eventTime);
        }
        if (timeType == 1) {
            timePermitExpireView.setContentColor(R.color.c_1a2027);
            timePermitExpireView.setContentView(eventTime);
        }
    }

    @Override
    public void openBestsign(String url) {

    }

    //选择照片路径
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the selected slot keeps its previous image.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 1001 redraws the slot from the path already held in its mPhotoStr, since
                // this branch does not read the Intent.
                case 1001:
                    if (index == 0) {
                        zhengView.setImage(zhengView.mPhotoStr, zhengView.mPhoto);
                    } else if (index == 1) {
                        fanView.setImage(fanView.mPhotoStr, fanView.mPhoto);
                    } else {
                        drivingLicenseView.setImage(drivingLicenseView.mPhotoStr, drivingLicenseView.mPhoto);
                    }
                    break;
                case 1002:
                    // Request 1002 reads the select_result list from the Intent and uses only its
                    // first path. A null Intent or an empty list would throw.
                    ArrayList<String> resultsd = data.getStringArrayListExtra("select_result");
                    if (index == 0) {
                        zhengView.mPhotoStr = resultsd.get(0);
                        zhengView.setImage(zhengView.mPhotoStr, zhengView.mPhoto);
                    } else if (index == 1) {
                        fanView.mPhotoStr = resultsd.get(0);
                        fanView.setImage(fanView.mPhotoStr, fanView.mPhoto);
                    } else {
                        drivingLicenseView.mPhotoStr = resultsd.get(0);
                        drivingLicenseView.setImage(drivingLicenseView.mPhotoStr, drivingLicenseView.mPhoto);
                    }
                    break;
            }
        }
    }

    private int threeId;

    /**
     * Builds the driver-update request from the account's name, mobile, ID number and token, plus
     * the picture ids gathered by uploadSuccess. A picture id that was never uploaded is sent as
     * "0".
     */
    public HashMap<String, String> queryData() {
        HashMap<String ,String> map = new HashMap<>();
        map.put("name", AccountManager.getInstance().getName());
        map.put("mobile", AccountManager.getInstance().getMobile());
        map.put("id_number", AccountManager.getInstance().getUserInfo().data.user.id_number);
        map.put("token", AccountManager.getInstance().getToken());
        map.put("pic_card_id1", String.valueOf(firstPicId));
        map.put("pic_card_id2", String.valueOf(secondPicId));
        map.put("pic_driver_license", String.valueOf(threeId));
        map.put("id", String.valueOf(id));
        return map;
    }

    /**
     * Builds the truck request. Page 2 reads the editable plate and type fields, while other pages
     * copy the number and type from the user's stored truck. All of them add the three picture ids
     * and both expiry contents.
     */
    public HashMap<String, String> queryTruckData() {
        HashMap<String ,String> map = new HashMap<>();
        // With a stored truck the map carries the truck's own id; without one it carries
        // driver_id, so the server gets either an update or a new vehicle for this driver.
        if (page == 2) {
            if (AccountManager.getInstance().getTruck() != null) {
                map.put("number", mCarAddress.getText().toString() + editTextNum.getText().toString());
                map.put("model", AccountManager.getInstance().getUserInfo().data.user.truck.truck_type.type);
                // Looks up the type id in the list fetched by truckTypeRs. If no entry matches,
                // the id stays 0. If the list was never fetched, the stored truck's truck_type_id
                // is used instead.
                int truckTypeId = 0;
                if (models != null) {
                    for (int i = 0; i < models.size(); i++) {
                        if (models.get(i).type.equals(carTypeBtn.getText().toString())) {
                            // The length text is cut at its first space before comparing, so "4.2
                            // 米" compares "4.2" with String.valueOf(length). Text without a space
                            // makes indexOf return -1, and substring then throws.
                            if (String.valueOf(models.get(i).length).equals(carLengthBtn.getText().toString().substring(0, carLengthBtn.getText().toString().indexOf(" ")))) {
                                truckTypeId = models.get(i).id;
                                break;
                            }
                        }
                    }
                } else {
                    truckTypeId = AccountManager.getInstance().getTruck().truck_type_id;
                }
                map.put("type_id", String.valueOf(truckTypeId));
                map.put("pic_license1", String.valueOf(firstPicId));
                map.put("pic_license2", String.valueOf(secondPicId));
                map.put("pic_permit", String.valueOf(threeId));
                map.put("permit_expire", timePermitExpireView.getContent());
                map.put("check_expire", timeCheckExpireView.getContent());
                map.put("id", AccountManager.getInstance().getTruck().id + "");
            } else {
                map.put("number", mCarAddress.getText().toString() + editTextNum.getText().toString());
                // Without a stored truck, model is the type button's text as set by a TypeEvent,
                // not a value from the account.
                map.put("model", carTypeBtn.getText().toString());
                int truckTypeId = 0;
                if (models != null) {
                    for (int i = 0; i < models.size(); i++) {
                        if (models.get(i).type.equals(carTypeBtn.getText().toString())) {
                            if (String.valueOf(models.get(i).length).equals(carLengthBtn.getText().toString().substring(0, carLengthBtn.getText().toString().indexOf(" ")))) {
                                truckTypeId = models.get(i).id;
                                break;
                            }
                        }
                    }
                } else {
                    truckTypeId = AccountManager.getInstance().getTruck().truck_type_id;
                }
                map.put("type_id", String.valueOf(truckTypeId));
                map.put("pic_license1", String.valueOf(firstPicId));
                map.put("pic_license2", String.valueOf(secondPicId));
                map.put("pic_permit", String.valueOf(threeId));
                map.put("permit_expire", timePermitExpireView.getContent());
                map.put("check_expire", timeCheckExpireView.getContent());
                map.put("driver_id", AccountManager.getInstance().getUserInfo().data.user.id + "");
            }
        } else {
            // Pages other than 2 take plate, model and type id from the user's stored truck, and
            // use the id passed to open() as the record id.
            map.put("number", AccountManager.getInstance().getUserInfo().data.user.truck.number);//车牌号
            map.put("model", AccountManager.getInstance().getUserInfo().data.user.truck.truck_type.type);
            map.put("type_id", String.valueOf(AccountManager.getInstance().getUserInfo().data.user.truck.truck_type.id));

            map.put("pic_license1", String.valueOf(firstPicId));//照片id
            map.put("pic_license2", String.valueOf(secondPicId));//照片id
            map.put("pic_permit", String.valueOf(threeId));//照片id
            map.put("permit_expire", timePermitExpireView.getContent());//准运证过期时间
            map.put("check_expire", timeCheckExpireView.getContent());//检测时间
            map.put("id", String.valueOf(id));
        }
        return map;
    }

    @Override
    public void finishPage() {
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
        // Any toast, including a presenter error, resets the upload counter and closes the loading
        // dialog, so the next submit starts again from the main-page photo.
        count = 0;
        dissmissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }

    @Override
    public void setData(UserInfo userInfo) {
        // A successful driver update closes the loading dialog and leaves the page.
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        finish();
    }

    @Override
    protected void requestDatas() {
    }

    private int firstPicId;
    private int secondPicId;
    private int count;
    private int timeType;

    @Override
    public void uploadSuccess(UploadPicBean uploadPicBean) {
        // Each successful upload stores its picture id and starts the next one. The order is main
        // page, then second page, then the permit if there is one. After the last id, the truck
        // map (pages 1 and 2) or the driver map is submitted. count is the position in that chain.
        if (count < 3) {
            // With no permit file the chain is two uploads long, so the second result triggers the
            // submit.
            if (drivingLicenseView.file == null) {
                if (count == 0) {
                    firstPicId = uploadPicBean.data.picture.id;
                    mPresenter.uploadPic(fanView.file);
                } else {
                    count = 0;
                    secondPicId = uploadPicBean.data.picture.id;
                    if (page == 1 || page == 2) {
                        ((OwnerContract.Presenter) mPresenter).uploadTruck(queryTruckData());
                    } else {
                        ((OwnerContract.Presenter) mPresenter).ownerDriver(queryData());
                    }
                }
            } else {
                // With a permit file, results 0, 1 and 2 map to firstPicId, secondPicId and
                // threeId in turn.
                if (count == 0) {//行驶证住页
                    firstPicId = uploadPicBean.data.picture.id;
                    mPresenter.uploadPic(fanView.file);
                } else if (count == 1) {
                    secondPicId = uploadPicBean.data.picture.id;
                    mPresenter.uploadPic(drivingLicenseView.file);
                } else {//准运证
                    count = 0;
                    threeId = uploadPicBean.data.picture.id;
                    if (page == 1 || page == 2) {
                        ((OwnerContract.Presenter) mPresenter).uploadTruck(queryTruckData());
                    } else {
                        ((OwnerContract.Presenter) mPresenter).ownerDriver(queryData());
                    }
                }
            }
            count++;
        } else {
            // A result arriving when count is already 3 or more only resets the counter and
            // submits nothing.
            count = 0;
        }
    }

    @Override
    public void uploadTruckSuccess() {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        finish();
    }

    List<TypeBean.DataBean.ItemsBean> models;

    @Override
    public void truckTypeRs(TypeBean typeBean, List<ProvinceModel> list, int i) {
        // Keeps the fetched type list for the id lookup in queryTruckData, then opens the type
        // window with the given mode and province list.
        models = typeBean.data.items;
        TruckTypeWindow.init(getContext(), i, list);
    }

    @OnClick({R.id.user_car, R.id.user_driver, R.id.time_check_expire_parent,
            R.id.time_check_expire_text, R.id.time_permit_expire_parent, R.id.time_permit_expire_text, R.id.btn})
    public void onViewClicked(View view) {
        // Ignores rapid repeat taps and closes the keyboard before any click is handled.
        if (ViewUtil.isFastDoubleClick(view)) return;
        ViewUtil.hideSoftInput(getActivity());
        switch (view.getId()) {
            case R.id.btn:
                // The plate is checked as the prefix plus the upper-cased rest, and each date must
                // be set and not equal to the me_55 placeholder. The first failure shows a toast,
                // which also resets the upload counter.
                if (!ValidatorUtil.isCarNumber(mCarAddress.getText().toString() + editTextNum.getText().toString().toUpperCase())) {
                    showToast("请输入正确的车牌号");
                    return;
                }
                if (TextUtils.isEmpty(timeCheckExpireView.getContent()) || timeCheckExpireView.getContent().equals(getString(R.string.me_55))) {
                    showToast("请设置车辆行驶证过期时间");
                    return;
                }
                if (TextUtils.isEmpty(timePermitExpireView.getContent()) || timePermitExpireView.getContent().equals(getString(R.string.me_55))) {
                    showToast("请设置准运证过期时间");
                    return;
                }
                PromptManager.getIMPL().showLoading(getContext());
                // Starts the upload chain with the main-page photo; uploadSuccess carries it on
                // from there.
                mPresenter.uploadPic(zhengView.file);
                break;
            // Opens the plate-prefix picker with mode 2 and the Constant.CAR_SHORT_NAME list
            // unless the truck has status 10. The choice comes back as a TypeEvent that sets
            // mCarAddress.
            case R.id.btn_pop:
                if (AccountManager.getInstance().getTruck() != null) {
                    if (AccountManager.getInstance().getTruck().status == 10) {
                        break;
                    }
                }
                TruckTypeWindow.init(getContext(), 2, Constant.CAR_SHORT_NAME);
                break;
            case R.id.type_parent:
                if (AccountManager.getInstance().getTruck() != null) {
                    if (AccountManager.getInstance().getTruck().status == 10) {
                        break;
                    }
                }
                // Type and length share the same request with mode 3. The result arrives in
                // truckTypeRs, which opens the picker, and the choice returns as a TypeEvent.
                if (mPresenter == null) return;
                mPresenter.truckType(3);
                break;
            case R.id.length_parent:
                if (AccountManager.getInstance().getTruck() != null) {
                    if (AccountManager.getInstance().getTruck().status == 10) {
                        break;
                    }
                }
                if (mPresenter == null) return;
                mPresenter.truckType(3);
                break;
            // timeType tells onTimeEvent which date row the picked date belongs to: 0 for the
            // check expiry and 1 for the permit expiry.
            case R.id.time_check_expire:
                timeType = 0;
                ViewUtil.hideSoftInput(getActivity());
                DatePickerPopWindow.init(getContext());
                break;
            case R.id.time_permit_expire:
                timeType = 1;
                ViewUtil.hideSoftInput(getActivity());
                DatePickerPopWindow.init(getContext());
                break;
        }
    }

    @Subscribe
    public void onTypeEvent(TypeEvent event) {
        // Types 0 and 3 carry "type，length" and are split on the full-width comma. Fewer than two
        // parts changes nothing. Type 1 sets only the length, and any other type sets the plate
        // prefix.
        if (event.type == 0) {
            String[] strs = event.str.split("，");
            if (strs.length >= 2) {
                carTypeBtn.setText(strs[0]);
                carLengthBtn.setText(strs[1]);
            }
        } else if (event.type == 1) {
            carLengthBtn.setText(event.str);
        } else if (event.type == 3) {
            String[] strs = event.str.split("，");
            if (strs.length >= 2) {
                carTypeBtn.setText(strs[0]);
                carLengthBtn.setText(strs[1]);
            }
        } else {
            mCarAddress.setText(event.str);
        }
    }
}
