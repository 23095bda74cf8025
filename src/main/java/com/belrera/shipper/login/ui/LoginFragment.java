/*
 * Second login step for a known phone number. Index 0 shows a masked password field; any other
 * index shows a set-new-password field. In both modes the button sends the phone and the typed
 * text to LoginPresenter.login. Success arrives through loginRs, which opens HomeActivity and
 * closes this screen. showToast is overridden so that any message also ends the loading prompt
 * raised on submit. An SMS-code link hands the phone over to RegisterFragment in mode 1.
 */
package com.belrera.shipper.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.bean.VerifyBean;
import com.belrera.shipper.login.contract.LoginContract;
import com.belrera.shipper.login.presenter.LoginPresenter;
import com.utils.TaskEngine;
import com.utils.ViewUtil;

import java.util.TimerTask;

// 用户登陆页面（密码登陆,验证码登陆）
public class LoginFragment extends BaseCommonFragment<LoginContract.Presenter> implements LoginContract.View {


    @BindView(R.id.edit_view)
    MyEditText editView;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.title_home)
    TextView mTitle;

    private String phone;
    /**
     * The screen mode is read from the arguments; 0 means password login, and any other value
     * means the new-password mode.
     */
    private int index;
    @BindView(R.id.message_code_login)
    TextView messageCodeLoginView;


    /**
     * Stores phone and index under the keys that getIntentParams reads back, then opens this
     * fragment through Navigation.
     */
    public static void open(Context context, String phone, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("index", index);
        Navigation.navigationOpen(context, LoginFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        // Without arguments, phone stays null and index stays 0, so the screen falls back to
        // password mode.
        if (getArguments() != null) {
            phone = getArguments().getString("phone", "");
            index = getArguments().getInt("index", 0);
        }
    }

    @Override
    protected void requestDatas() {
    }

    @Override
    protected LoginContract.Presenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        String hint = "", btnTitle = "";
        // Only 0 selects password login; index 1, for example, gets the new-password hint and the
        // longer button text.
        switch (index) {
            case 0:
                hint = "请输入密码";
                btnTitle = "登录";
                break;
            default:
                hint = "请设定不少于 6 位字符的新密码";
                btnTitle = "完成修改并登录";
                break;
        }
        mBtn.setText(btnTitle);
        editView.setTitle(hint);
        // The SMS-code login link is visible only in password mode.
        ViewUtil.updateViewVisibility(messageCodeLoginView, index == 0);
        // Raises the soft keyboard for the field after a 200 ms delay through TaskEngine, not
        // immediately.
        TaskEngine.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                ViewUtil.showSoftInput(editView.editText);
            }
        }, 200);
        // Only password mode masks the input; in new-password mode the field keeps its default
        // input type and gets a different title.
        if (index == 0) {
            editView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            mTitle.setText("输入新密码");
        }
    }

    @OnClick(R.id.back_view)
    public void onBackClick() {
        finish();
    }

    @Override
    public void nextLoginPage(String mobile, String loginType) {

    }

    @Override
    public void nextRegisterPage(String mobile) {

    }

    @Override
    public void register(String mobile) {

    }

    @Override
    public void checkVerificationCodeRs(VerifyBean verifyBean) {

    }

    @Override
    public void loginRs() {
        // Clears the loading prompt shown in onViewClicked before navigating and finishing.
        dissmissLoading();
        Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login_register;
    }

    @OnClick({R.id.btn, R.id.message_code_login})
    public void onViewClicked(View view) {
        // A tap on the same view that follows too quickly is ignored.
        if (ViewUtil.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.btn:
                PromptManager.getIMPL().showLoading(getContext());
                // The typed text is passed as login's code argument in both modes, including the
                // new-password mode.
                mPresenter.login(phone, editView.editText.getText().toString());
                break;
            //验证码登录
            case R.id.message_code_login:
                // Opens RegisterFragment in mode 1 with the same phone, then finishes this screen.
                RegisterFragment.open(getContext(), phone, 1);
                finish();
                break;
        }
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
        // Every message also dismisses the loading prompt started by the login button.
        dissmissLoading();
    }
}
