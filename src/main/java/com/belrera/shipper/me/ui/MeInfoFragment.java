/*
 * Shows the signed-in user's name, mobile and avatar from AccountManager. Taps lead to changing
 * the avatar, the two password editors, logout or account deletion. There is no presenter, so
 * MeLoader is called directly. Logout and a successful deletion both go through exitApp, which
 * posts ExitAppEvent and closes the page. A successful avatar upload updates AccountManager and
 * posts UpdateUserEvent.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.manager.PromptManager;
import com.google.gson.JsonObject;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.ExitAppEvent;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.bean.AvatarBean;
import com.belrera.shipper.me.loader.MeLoader;
import com.utils.FileUtil;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

import java.io.File;
import java.io.IOException;

/**
 * 个人信息：头像、登录/支付密码、退出登录、注销账户
 */
public class MeInfoFragment extends BaseCommonBackFragment {

    @BindView(R.id.head_image)
    ImageView mHeadImage;
    @BindView(R.id.name_view)
    TextView mNameView;
    @BindView(R.id.mobile_view)
    TextView mMobileView;

    /**
     * Created with the fragment, since getPresenter returns null and all requests go through this
     * loader.
     */
    private final MeLoader mLoader = new MeLoader();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_me_info;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("个人信息");
        mNameView.setText(AccountManager.getInstance().getName());
        mMobileView.setText(AccountManager.getInstance().getMobile());
        showAvatar(AccountManager.getInstance().getPhoto());
    }

    @Override
    protected void requestDatas() {
    }

    private void showAvatar(String url) {
        // The stored photo value is appended directly to TOU_XIANG(), with default_user_icon
        // passed as the fallback drawable.
        ImageLoader.loadCircleCropImage(mHeadImage, ConstantUrl.TOU_XIANG() + url, R.drawable.default_user_icon);
    }

    @OnClick({R.id.head_parent, R.id.password_parent, R.id.pay_password_parent, R.id.logout_btn, R.id.delete_account_btn})
    public void onViewClicked(View view) {
        // Ignores a tap that comes too soon after the previous one.
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.head_parent:
                selectPhoto();
                break;
            case R.id.password_parent:
                // 0 opens the login password editor and 1 opens the payment password editor,
                // matching the two rows.
                EditPasswordFragment.open(getContext(), 0);
                break;
            case R.id.pay_password_parent:
                EditPasswordFragment.open(getContext(), 1);
                break;
            case R.id.logout_btn:
                // The empty title and the button labels are passed straight to the dialog;
                // onOkClick is left empty and the logout runs in onNoClick.
                PromptManager.getIMPL().showCommonDialog(getContext(), "", "确定退出登录？", "取消", "确定", new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onOkClick() {
                    }

                    @Override
                    public void onNoClick() {
                        // logout is fired without a listener, and exitApp runs at once without
                        // waiting for the result.
                        mLoader.logout();
                        exitApp();
                    }
                });
                break;
            case R.id.delete_account_btn:
                PromptManager.getIMPL().showCommonDialog(getContext(), "", "注销后账户将无法使用，确定注销？", "取消", "确定注销", new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onOkClick() {
                    }

                    @Override
                    public void onNoClick() {
                        // Deletion happens only when the onNoClick callback fires; onOkClick does
                        // nothing.
                        deleteAccount();
                    }
                });
                break;
        }
    }

    private void deleteAccount() {
        mLoader.deleteAccount(new BaseLoader.Listener<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                // A JSON code of 0 means the account was deleted, and the user leaves as on
                // logout; any other code shows the server message.
                if (result.get("code").getAsInt() == 0) {
                    exitApp();
                } else {
                    showToast(result.get("message").getAsString());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // Transport failures show only the numeric error code.
                showToast(String.valueOf(errorCode));
            }
        });
    }

    /**
     * 首页收到后清除用户并回到登录页
     */
    private void exitApp() {
        EventBus.get().post(new ExitAppEvent());
        finish();
    }

    @Override
    protected void onPhotoSelected(String path) {
        File file;
        try {
            // The picked image is compressed and scaled into a new file before upload; if that
            // fails, nothing is sent and no loading dialog is shown.
            file = FileUtil.compressScaleAndSaveToFile(new File(path));
        } catch (IOException e) {
            showToast("图片上传失败，请重新上传");
            return;
        }
        PromptManager.getIMPL().showLoading(getContext());
        mLoader.putAvatar(file, new BaseLoader.Listener<AvatarBean>() {
            @Override
            public void onSuccess(AvatarBean bean) {
                // The dialog is dismissed first in both callbacks, so it closes whatever the
                // result.
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                if (bean.code == 0) {
                    // The new URL is stored in AccountManager before redrawing, so the next
                    // initGlobalViews shows it too.
                    AccountManager.getInstance().setPhoto(bean.data.picture.url);
                    showAvatar(bean.data.picture.url);
                    // Notifies bus subscribers that the user's data changed.
                    EventBus.get().post(new UpdateUserEvent());
                } else {
                    showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                showToast(String.valueOf(errorCode));
            }
        });
    }
}
