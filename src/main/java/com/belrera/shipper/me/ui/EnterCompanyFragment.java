/*
 * Form screen where a shipper either binds to an existing company by name or registers a new
 * company with tax number, agent details, location and photos. setTab switches between the two
 * panels, and whether mLeftParent is visible decides which validation, payload and submit path
 * run. A submit goes onViewClicked (validation), then uploadData (builds the map and runs
 * UploadCompanayPhotoTask in the background with the four photo files), then submitCompany
 * (presenter bindOwnerCompany or CommonLoader.bindCom), ending in success or openBestsign. Bus
 * events share state: CityEvent fills the province, city and county fields, and DiffViewEvent sets
 * pIndex, which onActivityResult uses to route a returned photo to the right view. The index
 * argument controls back navigation, prefilling and the resubmit path, and the bus registration
 * made in initGlobalViews is released in onDestroy.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.PicBean;
import com.bumptech.glide.Glide;
import com.event.CityEvent;
import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.galbelio.network.task.BgTaskExecutor;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.me.contract.MeContract;
import com.belrera.shipper.me.presenter.MePresenter;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ImageLoader;
import com.utils.ScreenUtils;
import com.utils.TaskEngine;
import com.utils.ValidatorUtil;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import squareup.otto.Subscribe;

public class EnterCompanyFragment extends BaseCommonFragment<MeContract.Presenter> implements MeContract.View {

    @BindView(R.id.title_view)
    ImageView mTitleView;

    @BindView(R.id.right_view)
    View circleView;

    @BindView(R.id.left_view)
    View circleView1;

    @BindView(R.id.right_parent)
    LinearLayout mRightParent;

    @BindView(R.id.left_parent)
    LinearLayout mLeftParent;

    @BindView(R.id.company_name_edit)
    MyEditText companyNameDdit;


    @BindView(R.id.name_edit)
    MyEditText nameEdit;

    @BindView(R.id.shui_edit)
    MyEditText shuiEdit;

    @BindView(R.id.address_edit)
    MyEditText addressEdit;

    @BindView(R.id.phone_edit)
    MyEditText phoneEdit;

    @BindView(R.id.bank_name_edit)
    MyEditText bankNameEdit;

    @BindView(R.id.bank_edit)
    MyEditText bankEdit;

    @BindView(R.id.contactor_edit)
    MyEditText contactorEdit;

    @BindView(R.id.contact_phone_edit)
    MyEditText contactPhoneEdit;

    @BindView(R.id.mLaZhengView)
    UploadPhotoView laZhengView;

    @BindView(R.id.mLaFanmiView)
    UploadPhotoView laFanmiView;

    @BindView(R.id.uploadView)
    UploadPhotoView uploadView;

    @BindView(R.id.carrier_license_photo)
    UploadPhotoView carrierLicensePhoto;

    @BindView(R.id.legal_name_edit)
    MyEditText legalNameEdit;

    @BindView(R.id.legal_card_edit)
    MyEditText legalCardEdit;

    @BindView(R.id.agent_name_edit)
    MyEditText agentNameEdit;

    @BindView(R.id.agent_card_edit)
    MyEditText agentCardEdit;

    @BindView(R.id.sign_contract_edit)
    MyEditText signContractEdit;

    @BindView(R.id.btn)
    TextView mBtn;

    @BindView(R.id.divider)
    TextView mDivider;
    @BindView(R.id.location_edit)
    TextView locationEdit;
    @BindView(R.id.carrier_license_edit)
    MyEditText carrierLicenseEdit;

    /**
     * Empty until a CityEvent arrives; when index is 2, uploadData replaces empty values with the
     * names stored in AccountManager.
     */
    String provinceName = "";
    String cityName = "";
    String countyName = "";

    /**
     * Read from the "index" argument: 0 sends back and success to HomeActivity, and 2 prefills the
     * form from the account and changes the button text and the submit path.
     */
    private int index;

    /**
     * Puts index in the bundle under the same "index" key that getIntentParams reads back.
     */
    public static void open(Context context, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        Navigation.navigationOpen(context, EnterCompanyFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            // Defaults to 0 when the key is absent, so a screen opened without it behaves as the
            // index-0 case.
            index = getArguments().getInt("index", 0);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragmen_enter_company;
    }

    @Override
    protected MeContract.Presenter getPresenter() {
        return new MePresenter(this);
    }

    /**
     * Posted through the bus after a pick in the CityPickerWindow opened from location_click;
     * received only while registered between initGlobalViews and onDestroy.
     */
    @Subscribe
    public void onCityEvent(CityEvent event) {
        provinceName = event.provinceName;
        cityName = event.cityName;
        countyName = event.countyName;
        // Joins the three names with single spaces, e.g. "A", "B", "C" show as "A B C".
        locationEdit.setText(new StringBuffer(event.provinceName).append(" ").append(event.cityName).append(" ").append(event.countyName).toString());
        mDivider.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Handles only the ACTION_DOWN of the back key and returns true to consume it; the ACTION_UP
     * and all other keys fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (index == 0) {
                    // With index 0 a new HomeActivity is opened before this screen finishes, so
                    // back never exits to whatever was under it; onBackClick repeats this rule for
                    // the toolbar back button.
                    Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
                    finish();
                } else {
                    finish();
                }
                return true;

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.back_ly)
    public void onBackClick() {
        if (index == 0) {
            Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void initGlobalViews() {
        // Registering here is what lets onCityEvent and onDiffViewEvent receive posts; onDestroy
        // must unregister to match.
        EventBus.get().register(this);
        nameEdit.setTitle("您的公司全称");
        shuiEdit.setTitle("统一社会信用代码");
        addressEdit.setTitle("详细地址（选填)");
        phoneEdit.setTitle("公司电话（选填)");
        bankNameEdit.setTitle("公司开户行（选填)");
        bankEdit.setTitle("银行账号（选填)");
        contactorEdit.setTitle("联系人（选填)");
        contactPhoneEdit.setTitle("联系方式（选填)");
        laZhengView.setTitleText("上传身份证正面");
        laFanmiView.setTitleText("上传身份证反面");
        uploadView.setTitleText("上传营业执照");
        carrierLicensePhoto.setTitleText("上传道路运输经营许可证");
        companyNameDdit.setTitle("您的公司全称");
        legalNameEdit.setTitle("法人姓名（选填)");
        legalCardEdit.setTitle("法人身份证号（选填)");
        agentNameEdit.setTitle("代理人姓名");
        agentCardEdit.setTitle("代理人身份证号");
        signContractEdit.setTitle("签合同手机号码");
        carrierLicenseEdit.setTitle("道路运输经营许可证号");
        // Restricts the bank account field's keyboard to digits.
        bankEdit.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        laZhengView.setRightDrawable(R.mipmap.ic_card_z_icon);
        laFanmiView.setRightDrawable(R.mipmap.ic_card_f_icon);
        uploadView.setRightDrawable2(R.mipmap.business_license_icon);
        carrierLicensePhoto.setRightDrawable(R.mipmap.yunshuzheng_icon);
        // The screen starts on the right (new company) panel, and the carrier-license photo and
        // number stay hidden in both panels, so their values are never typed in.
        setTab(true);
        carrierLicensePhoto.setVisibility(View.GONE);
        carrierLicenseEdit.setVisibility(View.GONE);
        // Resubmit mode: every field is prefilled from the AccountManager profile and the button
        // reads as a resubmit.
        if (index == 2) {
            mBtn.setText("重新提交");
            companyNameDdit.setContent(AccountManager.getInstance().getCompanyName());
            nameEdit.setContent(AccountManager.getInstance().getCompanyName());
            shuiEdit.setContent(AccountManager.getInstance().getTaxNumber());
            phoneEdit.setContent(AccountManager.getInstance().getComPhone());
            bankNameEdit.setContent(AccountManager.getInstance().getBankName());
            contactorEdit.setContent(AccountManager.getInstance().getContactor());
            contactPhoneEdit.setContent(AccountManager.getInstance().getContactPhone());
            locationEdit.setText(AccountManager.getInstance().getPccName());
            // Without hz_company, the address, bank account, the three photos and the legal, agent
            // and contract-phone fields stay blank, because this returns before they are set.
            if (AccountManager.getInstance().getUserInfo().data.user.hz_company == null)
                return;
            addressEdit.setContent(AccountManager.getInstance().getUserInfo().data.user.hz_company.address);
            bankEdit.setContent(AccountManager.getInstance().getUserInfo().data.user.hz_company.bank_account);
            initUploadView(uploadView, AccountManager.getInstance().getUserInfo().data.user.hz_company.cert_pic);
            initUploadView(laZhengView, AccountManager.getInstance().getUserInfo().data.user.hz_company.pic_card1);
            initUploadView(laFanmiView, AccountManager.getInstance().getUserInfo().data.user.hz_company.pic_card2);
            legalNameEdit.setContent(AccountManager.getInstance().getLegalPerson());
            legalCardEdit.setContent(AccountManager.getInstance().getLegalPersonIdNumber());
            agentNameEdit.setContent(AccountManager.getInstance().getOperatorName());
            agentCardEdit.setContent(AccountManager.getInstance().getOperatorIdNumber());
            signContractEdit.setContent(AccountManager.getInstance().getManagerPhone());
        }
    }

    /**
     * Builds the full URL by prefixing ConstantUrl.TOU_XIANG(), shows it in mPhoto, then on a
     * TaskEngine worker downloads the same image through Glide's blocking submit().get() into
     * uploadPhotoView.file. That way uploadData can resend an existing photo without the user
     * picking it again. An empty path leaves the view untouched.
     */
    private void initUploadView(UploadPhotoView uploadPhotoView, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) return;
        imgUrl = ConstantUrl.TOU_XIANG() + imgUrl;
        ImageLoader.loadImage(uploadPhotoView.mPhoto, imgUrl, 0);
        // A copy is needed because the lambda can only capture an effectively final variable, and
        // imgUrl was reassigned above.
        String finalImgUrl = imgUrl;
        TaskEngine.getInstance().execute(() -> {
            try {
                uploadPhotoView.file = Glide.with(getContext()).asFile().load(finalImgUrl).submit().get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Overload for PicBean; a null bean or empty url leaves the view as it is.
     */
    private void initUploadView(UploadPhotoView uploadPhotoView, PicBean picBean) {
        if (picBean == null)
            return;
        if (TextUtils.isEmpty(picBean.url))
            return;
        initUploadView(uploadPhotoView, picBean.url);
    }

    @Override
    protected void requestDatas() {
        // The area list is fetched only until a successful response sets the isQueryCity flag, so
        // later openings skip the request.
        if (!AccountManager.getInstance().isQueryCity()) {
            CommonLoader.getInstance().getAllArea(new BaseLoader.Listener<AreaModel>() {
                @Override
                public void onSuccess(AreaModel info) {
                    // Moves the comparison and prefs write off the callback thread; the prefs are
                    // rewritten only when the serialized area data differs from what is stored.
                    TaskEngine.getInstance().execute(() -> {
                        if (info != null && info.code == 0) {
                            if (!AccountManager.getInstance().getAreaInfoFromPrefs().equals(info.toString())) {
                                AccountManager.getInstance().saveAreaInfoToPrefs(info.toString());
                            }
                            AccountManager.getInstance().setQueryCity(true);
                        } else {
                            // The toast is posted back to the UI thread because this runs on the
                            // TaskEngine worker.
                            runOnUiThread(() -> showToast(info.message));
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode) {
                    showToast("网络错误~");
                }
            });
        }
    }

    /**
     * Which photo view the next activity result belongs to: 0 laZhengView, 1 laFanmiView, 2
     * uploadView, 3 carrierLicensePhoto. onDiffViewEvent sets it, and any other value ignores the
     * result.
     */
    private int pIndex = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; cancelled or failed results leave every photo unchanged.
        if (resultCode == -1) {
            // For 1001 the path is already in the view's mPhotoStr, so only the image is redrawn.
            if (requestCode == 1001) {
                if (pIndex == 0) {
                    laZhengView.setImage(laZhengView.mPhotoStr, laZhengView.mPhoto);
                } else if (pIndex == 1) {
                    laFanmiView.setImage(laFanmiView.mPhotoStr, laFanmiView.mPhoto);
                } else if (pIndex == 2) {
                    uploadView.setImage(uploadView.mPhotoStr, uploadView.mPhoto);
                } else if (pIndex == 3) {
                    carrierLicensePhoto.setImage(carrierLicensePhoto.mPhotoStr, carrierLicensePhoto.mPhoto);
                }
            } else if (requestCode == 1002) {
                // For 1002 the path comes from the first entry of the "select_result" list, which
                // is stored in mPhotoStr before redrawing.
                ArrayList<String> selectList = intent.getStringArrayListExtra("select_result");
                if (pIndex == 0) {
                    laZhengView.mPhotoStr = selectList.get(0);
                    laZhengView.setImage(laZhengView.mPhotoStr, laZhengView.mPhoto);
                } else if (pIndex == 1) {
                    laFanmiView.mPhotoStr = selectList.get(0);
                    laFanmiView.setImage(laFanmiView.mPhotoStr, laFanmiView.mPhoto);
                } else if (pIndex == 2) {
                    uploadView.mPhotoStr = selectList.get(0);
                    uploadView.setImage(uploadView.mPhotoStr, uploadView.mPhoto);
                } else if (pIndex == 3) {
                    carrierLicensePhoto.mPhotoStr = selectList.get(0);
                    carrierLicensePhoto.setImage(carrierLicensePhoto.mPhotoStr, carrierLicensePhoto.mPhoto);
                }
            }
        }
    }

    @OnClick({R.id.location_click, R.id.btn, R.id.right_view, R.id.left_view})
    public void onViewClicked(View view) {
        // Taps that ViewUtil.isFastDoubleClick treats as repeats are dropped, so one tap on btn
        // cannot start two uploads.
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_view:
                setTab(false);
                break;
            case R.id.right_view:
                setTab(true);
                break;
            case R.id.location_click:
                ViewUtil.hideSoftInput(getActivity());
                // Opens the picker with fixed defaults; the choice comes back asynchronously as a
                // CityEvent, not as a return value.
                CityPickerWindow.init(getContext(), "北京", "北京市", 0);
                break;
            case R.id.btn:
                // The left (bind by name) panel only needs a company name; the other checks apply
                // to the new-company panel.
                if (mLeftParent.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(companyNameDdit.getText())) {
                        showToast("名称不能为空");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(nameEdit.getText())) {
                        showToast("名称不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(shuiEdit.getText())) {
                        showToast("统一社会信用代码不能为空");
                        return;
                    }
                    // Beyond being non-empty, the code must pass ValidatorUtil.isTaxNumber while
                    // the right panel is shown.
                    if (mRightParent.getVisibility() == View.VISIBLE && !ValidatorUtil.isTaxNumber(shuiEdit.getText())) {
                        showToast("请输入正确的统一社会信用代码~");
                        return;
                    }

                    if (TextUtils.isEmpty(agentNameEdit.getText())) {
                        showToast("代理人姓名不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(agentCardEdit.getText())) {
                        showToast("代理人身份证号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(signContractEdit.getText())) {
                        showToast("签合同手机号码不能为空");
                        return;
                    }
                    // The address is optional, but if filled it must not be only digits:
                    // NumberUtils.isDigits rejects "12345" and accepts "12 Road".
                    if (!TextUtils.isEmpty(addressEdit.getText()) && NumberUtils.isDigits(addressEdit.getText())) {
                        showToast("详细地址不能全部都是数字");
                        return;
                    }
                }
                // Reached only when every check for the visible panel passed.
                uploadData();
                break;
        }
    }

    private void uploadData() {
        // Payload keys differ by panel: type "name" with hz_company_name for binding, or type
        // "new" with the full company, agent and contact fields.
        final Map map = new HashMap();
        if (mLeftParent.getVisibility() == View.VISIBLE) {
            map.put("hz_company_name", companyNameDdit.getText());
            map.put("type", "name");
        } else {
            map.put("name", nameEdit.getText());
            map.put("type", "new");
            map.put("tax_number", shuiEdit.getText());
            map.put("bank", bankNameEdit.getText());
            map.put("bank_account", bankEdit.getText());

            map.put("legal_person", legalNameEdit.getText());
            map.put("legal_person_id_number", legalCardEdit.getText());

            map.put("operator_name", agentNameEdit.getText());
            map.put("operator_id_number", agentCardEdit.getText());
            map.put("manager_phone", signContractEdit.getText());
            map.put("contactor", contactorEdit.getText());
            map.put("contact_phone", contactPhoneEdit.getText());
            // When resubmitting, empty location and address values fall back to the stored company
            // values, and the existing company id and super-company flag (sent as 1 or 0) are
            // added.
            if (index == 2) {
                map.put("provinceName", TextUtils.isEmpty(provinceName) ? AccountManager.getInstance().getProvinceName() : provinceName);
                map.put("cityName", TextUtils.isEmpty(cityName) ? AccountManager.getInstance().getCityName() : cityName);
                map.put("countyName", TextUtils.isEmpty(countyName) ? AccountManager.getInstance().getCountyName() : countyName);
                map.put("address", TextUtils.isEmpty(addressEdit.getText()) ? AccountManager.getInstance().getComAddress() : addressEdit.getText());
                map.put("id", AccountManager.getInstance().getCompanyId());
                map.put("is_super_company", AccountManager.getInstance().isSuperCompany() ? 1 : 0);
            } else {
                map.put("provinceName", provinceName);
                map.put("cityName", cityName);
                map.put("countyName", countyName);
                map.put("address", addressEdit.getText());
            }
            // The company phone field is sent under the "fax" key.
            map.put("fax", phoneEdit.getText());
        }

        // The loading dialog shown here is dismissed in both callbacks below.
        PromptManager.getIMPL().showLoading(getContext());
        // The four photo files and the map go to UploadCompanayPhotoTask; submitCompany runs only
        // from onData, so a failed upload shows its error and binds nothing.
        BgTaskExecutor.execute(new UploadCompanayPhotoTask(uploadView.file, laZhengView.file, laFanmiView.file, carrierLicensePhoto.file, map),
                new BgTaskExecutor.BgTaskCallback<Void>() {
                    @Override
                    protected void onData(Void data) {
                        submitCompany(map);
                        PromptManager.getIMPL().dismissLoadingDialog(EnterCompanyFragment.this.getContext());
                    }

                    @Override
                    protected void onFail(int errorCode, String error) {
                        showToast(error);
                        PromptManager.getIMPL().dismissLoadingDialog(EnterCompanyFragment.this.getContext());
                    }
                });
    }

    private void submitCompany(Map map) {
        // With index 2 and the new-company panel, the request goes straight through
        // CommonLoader.bindCom; every other case goes through the presenter's bindOwnerCompany.
        if (index == 2) {
            if (mLeftParent.getVisibility() == View.VISIBLE) {
                mPresenter.bindOwnerCompany(map, getContext());
            } else {
                // A second loading dialog, because the one from uploadData was dismissed after
                // submitCompany returned.
                PromptManager.getIMPL().showLoading(getContext());
                CommonLoader.getInstance().bindCom(map, new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        PromptManager.getIMPL().dismissLoadingDialog(EnterCompanyFragment.this.getContext());
                        showToast(json.optString("message"));
                        // The message is shown for any reply, but the follow-up steps run only
                        // when code is 0.
                        if (json.optInt("code") == 0) {
                            String url = null;
                            try {
                                // getJSONObject throws when "data" is missing or not an object;
                                // the catch leaves url null, so the flow falls back to success().
                                JSONObject data = json.getJSONObject("data");
                                if (data != null && data.has("url")) {
                                    url = data.optString("url");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A non-empty url opens the signing page through openBestsign;
                            // otherwise success() handles navigation.
                            if (url != null && !"".equals(url)) {
                                openBestsign(url);
                            } else {
                                success();
                            }
                            // Posted after navigation on every code-0 reply, so other screens
                            // refresh the user data whichever branch ran.
                            EventBus.get().post(new UpdateUserEvent());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        PromptManager.getIMPL().dismissLoadingDialog(EnterCompanyFragment.this.getContext());
                        // Only the numeric error code is shown, turned into a string.
                        showToast(errorCode + "");
                    }
                });
            }

        } else {
            mPresenter.bindOwnerCompany(map, getContext());
        }
    }

    //右=新建公司 左=按名称绑定已有公司
    public void setTab(boolean right) {
        // 24dp and 56dp in pixels; the right panel gives the button 56dp as its second margin, and
        // the left panel uses 24dp on all four.
        int p = ScreenUtils.dp2px(getContext(), 24);
        int p1 = ScreenUtils.dp2px(getContext(), 56);
        if (right) {
            // In right mode right_view is hidden and left_view shown, and the reverse in left
            // mode, so each acts as the tap target for the other panel.
            ViewUtil.updateViewVisibility(circleView, false);
            ViewUtil.updateViewVisibility(circleView1, true);
            ViewUtil.updateViewVisibility(mRightParent, true);
            ViewUtil.updateViewVisibility(mLeftParent, false);
            ViewUtil.setMargins(mBtn, p, p1, p, p);
        } else {
            ViewUtil.setMargins(mBtn, p, p, p, p);
            ViewUtil.updateViewVisibility(circleView, true);
            ViewUtil.updateViewVisibility(circleView1, false);
            ViewUtil.updateViewVisibility(mRightParent, false);
            ViewUtil.updateViewVisibility(mLeftParent, true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initGlobalViews so the bus stops delivering to a destroyed
        // fragment.
        EventBus.get().unregister(this);
    }


    @Override
    public void success() {
        AccountManager.getInstance().setPop();
        if (index == 0) {
            Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
        } else {
            finish();
        }
    }

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        // Records which photo view started the pick, before onActivityResult uses pIndex to route
        // the returned image.
        pIndex = event.index;
    }

    @Override
    public void openBestsign(String url) {
        AccountManager.getInstance().setPop();
        WebPageFragment.open(getContext(), url, "");
        finish();
    }
}
