/*
 * Verifies an SMS code for one phone number in one of three modes chosen by the type argument:
 * register, log in or recover a password. open packs the phone and type into a Bundle,
 * getIntentParams reads them back, and initGlobalViews uses type to set the title and which
 * buttons show. On entry it requests a code at once and starts a 60-second countdown that keeps
 * the resend button disabled. The two confirm handlers send the entered code to the presenter with
 * a different flag, and its results arrive through loginRs or checkVerificationCodeRs. The shared
 * timer field is cancelled by stopCountdown, both when the countdown ends and when the fragment is
 * destroyed.
 */
package com.belrera.shipper.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.TextView;

import com.galbelio.manager.PromptManager;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.widgets.verification.VerificationCodeView;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.bean.VerifyBean;
import com.belrera.shipper.login.contract.LoginContract;
import com.belrera.shipper.login.presenter.LoginPresenter;
import com.utils.Logger;
import com.utils.ViewUtil;

/**
 * 验证码
 */
public class RegisterFragment extends BaseCommonFragment<LoginContract.Presenter> implements LoginContract.View {

    VerificationCodeView icv;
    VerificationCodeView icv1;
    TextView btnGetYzm;
    TextView btn;
    TextView mTitle;
    TextView btnLogin;
    TextView messageCodeLogin;
    TextView hint;
    //手机号
    private String phone;
    private CountDownTimer timer;
    //1：登录 0：注册 2：忘记密码
    private int type;


    /**
     * The keys written here must match those read in getIntentParams.
     */
    public static void open(Context context, String phone, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("type", type);
        Navigation.navigationOpen(context, RegisterFragment.class, bundle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_register;
    }

    @Override
    protected void getIntentParams() {
        // With no arguments at all, phone stays null and type keeps its field default of 0, so the
        // screen behaves as register mode.
        if (getArguments() != null) {
            phone = getArguments().getString("phone", "");
            type = getArguments().getInt("type", -1);
        }
    }

    @Override
    protected LoginContract.Presenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    protected void initGlobalViews() {
        switch (type) {
            case 0://注册
                mTitle.setText("注册");
                ViewUtil.updateViewVisibility(btnLogin, false);
                ViewUtil.updateViewVisibility(messageCodeLogin, false);
                ViewUtil.updateViewVisibility(btn, true);
                break;
            case 1://登录
                mTitle.setText("登录");
                ViewUtil.updateViewVisibility(btnLogin, true);
                ViewUtil.updateViewVisibility(messageCodeLogin, true);
                ViewUtil.updateViewVisibility(btn, false);
                break;
            case 2://忘记密码
                mTitle.setText("找回密码");
                ViewUtil.updateViewVisibility(btnLogin, false);
                ViewUtil.updateViewVisibility(messageCodeLogin, false);
                ViewUtil.updateViewVisibility(btn, true);
                break;
        }

        hint.setText("短信验证码已发送至 " + phone);
        // Sends the first code on entry by reusing the resend handler, which also disables the
        // resend button and starts the countdown.
        onViewClicked();
        icv.getEditText().setFocusable(true);
        icv.getEditText().setFocusableInTouchMode(true);
        icv.getEditText().requestFocus();
        // Keeps the soft keyboard up so the focused code field can be typed into right away.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void time() {
        // Runs 60 000 ms with a tick every 1000 ms, so the resend button shows a falling seconds
        // count.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59 999 ms remaining shows as 59 seconds.
                btnGetYzm.setText(String.format(getContext().getResources().getString(R.string.wait_reacquire), millisUntilFinished / 1000));
                btnGetYzm.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
            }

            @Override
            public void onFinish() {
                Logger.i("**************结束");
                // The view field is nulled when the bindings are cleared, so a finish after that
                // must not touch it.
                if (btnGetYzm == null) {
                    return;
                }
                btnGetYzm.setClickable(true);
                btnGetYzm.setText(getContext().getResources().getString(R.string.send_code));
                btnGetYzm.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
                // Clears the timer field so a later stopCountdown call returns early.
                stopCountdown();
            }
        }.start();
    }

    @Override
    public void nextRegisterPage(String phone) {
    }

    @Override
    public void nextLoginPage(String phone, String passsword) {
    }

    @Override
    public void loginRs() {
        // Hides the spinner shown by onLoginClick or onClick before leaving the screen.
        dissmissLoading();
        Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
        finish();
    }

    @Override
    public void checkVerificationCodeRs(VerifyBean verifyBean) {
        dissmissLoading();
        // Passes the same phone on to the next step, then closes this screen so back does not
        // return here.
        RegisterUserFragment.open(getContext(), phone);
        finish();
    }

    public void onLoginClick() {
        PromptManager.getIMPL().showLoading(getContext());
        if (mPresenter != null) {
            // The true flag distinguishes the login confirm from the register and recovery confirm
            // in onClick.
            mPresenter.checkVerificationCode(phone,  icv.getInputContent(), true);
        }
    }

    /**
     * 验证码确定发送
     */
    public void onClick() {
        PromptManager.getIMPL().showLoading(getContext());
        if (mPresenter != null) {
            // Same request as onLoginClick but with false, used by the btn shown in register and
            // recovery modes.
            mPresenter.checkVerificationCode(phone,  icv.getInputContent(), false);
        }

    }

    public void onBackClick() {
        finish();
    }

    /**
     * 重新发送
     */
    public void onViewClicked() {
        // With no presenter no code is requested, but the button is still disabled and the
        // countdown still runs.
        if (mPresenter != null) {
            mPresenter.queryVerificationCode(phone);
        }
        btnGetYzm.setClickable(false);
        time();

    }

    public void codeLogin() {
        // Opens the login screen with type 0 for the same phone and closes this one.
        LoginFragment.open(getContext(), phone,0);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from writing into views of a destroyed fragment.
        stopCountdown();
    }

    public void stopCountdown() {
        // Returns early when no countdown is running or it was already stopped, so calling twice
        // is harmless.
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        // Also hides any loading spinner, so a message shown after a confirm tap does not leave
        // the spinner up.
        dissmissLoading();
    }

    @Override
    public void register(String phone) {

    }
}
