/*
 * Collects a name, an ID number, an optional login password and two ID photos, and validates them.
 * It then uploads the two photos one after the other through OwnerPresenter and submits the form
 * with both returned picture ids. The phone argument picks the mode. With a phone, the password
 * field is shown and required, and the form goes through owner(). Without one, the stored account
 * mobile is used and the form goes through ownerAgain(). A bus event says which photo a picker
 * result belongs to, and count plus firstPicId carry state between the two upload callbacks.
 */
package com.belrera.shipper.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import squareup.otto.Subscribe;

import com.bean.UserInfo;
import com.event.EventBus;
import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.contract.OwnerContract;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.presenter.OwnerPresenter;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户认证：姓名、身份证号和身份证正反面照片。
 * 带手机号打开时是注册的最后一步，还要设置登录密码，提交后登录进入首页
 */
public class RegisterUserFragment extends BaseCommonBackFragment<OwnerContract.Presenter> implements OwnerContract.View {

    @BindView(R.id.name_edit)
    MyEditText nameEdit;
    @BindView(R.id.id_number_edit)
    MyEditText idNumberEdit;
    @BindView(R.id.password_edit)
    MyEditText passwordEdit;
    @BindView(R.id.zheng_view)
    UploadPhotoView zhengView;
    @BindView(R.id.fan_view)
    UploadPhotoView fanView;

    //注册时的手机号，已登录用户认证时为空
    private String phone;
    //正在选择照片的是哪一个，0-正面，1-反面
    private int pIndex;
    /**
     * Picture id returned by the first (front) upload, held until the second upload succeeds.
     */
    private int firstPicId;
    /**
     * Upload step: 0 while the front photo uploads, 1 while the back photo uploads; reset to 0 on
     * submit, after the second upload and on any toast.
     */
    private int count;

    public static void open(Context context, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        // The phone travels in the arguments bundle and is read back in getIntentParams.
        Navigation.navigationOpen(context, RegisterUserFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            phone = getArguments().getString("phone");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_register_user;
    }

    @Override
    protected OwnerContract.Presenter getPresenter() {
        return new OwnerPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("用户认证");
        // Registering here lets DiffViewEvent reach onDiffViewEvent; onDestroy unregisters.
        registerBus();
        nameEdit.setTitle("姓名");
        idNumberEdit.setTitle("身份证号");
        passwordEdit.setTitle("登录密码");
        passwordEdit.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The password field is visible only when a registration phone was passed.
        ViewUtil.updateViewVisibility(passwordEdit, !TextUtils.isEmpty(phone));
        zhengView.setTitleText("上传身份证正面");
        fanView.setTitleText("上传身份证反面");
        zhengView.setRightDrawable(R.mipmap.ic_card_z_icon);
        fanView.setRightDrawable(R.mipmap.ic_card_f_icon);
    }

    @Override
    protected void requestDatas() {
    }

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        // Records which photo view the next activity result should fill.
        pIndex = event.index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            UploadPhotoView view = pIndex == 0 ? zhengView : fanView;
            if (requestCode == 1002) {
                // Only the first selected path is used.
                ArrayList<String> selectList = data.getStringArrayListExtra("select_result");
                view.mPhotoStr = selectList.get(0);
            }
            // For request codes other than 1002, the path already in mPhotoStr is redrawn
            // unchanged.
            view.setImage(view.mPhotoStr, view.mPhoto);
        }
    }

    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        ViewUtil.hideSoftInput(getActivity());
        if (TextUtils.isEmpty(nameEdit.getText())) {
            showToast("请输入姓名");
            return;
        }
        // Accepts exactly 17 digits followed by a digit or X/x; e.g. "12345678901234567x" passes,
        // while a 15-digit number fails.
        if (!idNumberEdit.getText().matches("\\d{17}[\\dXx]")) {
            showToast("请输入正确的身份证号");
            return;
        }
        // The 8-character minimum applies only in registration mode.
        if (!TextUtils.isEmpty(phone) && passwordEdit.getText().length() < 8) {
            showToast("密码不能少于 8 个字符");
            return;
        }
        if (zhengView.file == null) {
            showToast("请上传身份证正面");
            return;
        }
        if (fanView.file == null) {
            showToast("请上传身份证反面");
            return;
        }
        PromptManager.getIMPL().showLoading(getContext());
        // Restarts the upload chain at the front photo; uploadSuccess continues it.
        count = 0;
        mPresenter.uploadPic(zhengView.file);
    }

    @Override
    public void uploadSuccess(UploadPicBean uploadPicBean) {
        // On the first success, keep the front picture id and start the back upload; the form is
        // sent only after the second success.
        if (count == 0) {
            count++;
            firstPicId = uploadPicBean.data.picture.id;
            mPresenter.uploadPic(fanView.file);
            return;
        }
        count = 0;
        HashMap<String, String> map = new HashMap<>();
        map.put("name", nameEdit.getText());
        // Uppercasing turns a trailing x into X before sending.
        map.put("id_number", idNumberEdit.getText().toUpperCase());
        map.put("token", AccountManager.getInstance().getToken());
        map.put("pic_card_id1", String.valueOf(firstPicId));
        map.put("pic_card_id2", String.valueOf(uploadPicBean.data.picture.id));
        // Without a registration phone, the logged-in account's mobile is sent and no password is
        // included.
        if (TextUtils.isEmpty(phone)) {
            map.put("mobile", AccountManager.getInstance().getMobile());
            mPresenter.ownerAgain(map);
        } else {
            map.put("mobile", phone);
            map.put("password", passwordEdit.getText());
            mPresenter.owner(map);
        }
    }

    @Override
    public void openBestsign(String url) {
        // Each ending callback dismisses the loading dialog shown on submit before leaving the
        // page.
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        WebPageFragment.open(getContext(), url, "");
        finish();
    }

    @Override
    public void finishPage() {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        // Tells bus subscribers that the user's data changed.
        EventBus.get().post(new UpdateUserEvent());
        finish();
    }

    @Override
    public void setData(UserInfo userInfo) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        // Receiving user info ends the flow by opening HomeActivity.
        Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
        finish();
    }

    @Override
    public void truckTypeRs(TypeBean bean, List<ProvinceModel> provinces, int type) {
    }

    @Override
    public void uploadTruckSuccess() {
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
        // Errors arrive as toasts, so resetting count here lets the next submit start again from
        // the front photo.
        count = 0;
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }
}
