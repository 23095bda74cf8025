/*
 * Screen for setting a new password confirmed by an SMS code. Tapping the send button calls
 * sendSms, and on success a 60-second countdown rewrites the button text each second.
 * onViewClicked validates the inputs locally in a fixed order and stops at the first failure; only
 * then does it call newChangePassword. The timer field is shared state: startCountdown replaces
 * it, and stopCountdown cancels and clears it, both on restart and on destroy.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.MyEditText2;
import com.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RenewPasswordFragment extends BaseCommonWhiteBackFragment {


    MyEditText2 newPassword;
    MyEditText2 repetitionPassword;
    MyEditText2 verifyCodeText;
    TextView        sendCodeBtn;

    TextView bindMobileText;

    public static void open(Context context) {
        Bundle bundle = new Bundle();
        Navigation.navigationOpen(context, RenewPasswordFragment.class, bundle);
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_renew_password;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.me_9);
        newPassword.setTitle(R.string.me_16);
        repetitionPassword.setTitle(R.string.me_17);
        verifyCodeText.setTitle("验证码");
        newPassword.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        repetitionPassword.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The number shown comes from AccountManager; sendSms is given no number here.
        bindMobileText.setText("当前绑定手机：" + AccountManager.getInstance().getMobile());

        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVerifyCode();
            }
        });
    }

    @Override
    protected void requestDatas() {

    }

    /**
     * A failure toast appends the numeric error code, and only success starts the countdown.
     */
    private void sendVerifyCode() {
        CommonLoader.getInstance().sendSms(new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                showToast("发送验证码成功");
                startCountDown();
            }

            @Override
            public void onFailure(int i) {
                showToast("发送验证码失败：" + i);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Checks run in this order: non-empty, at least 8 characters, same as the repeat field, an
     * uppercase letter, a lowercase letter, a digit, then a non-empty code. For example,
     * "abcdefg1" passes the length check but stops at the uppercase check.
     */
    public void onViewClicked() {
        String content = newPassword.getContent();
        String verifyCode = verifyCodeText.getContent();

        if (content != null && !content.isEmpty()) {
            if (content.length() < 8) {
                showToast("密码不能少于 8 个字符");
                return;
            }

            String s = repetitionPassword.getContent();
            if (!content.equals(s)) {
                showToast("两次密码输入不一致");
                return;
            }

            // find() searches the whole string, so one character from the class anywhere is
            // enough. The three class checks share one message.
            Pattern pattern = Pattern.compile("[A-Z]");
            Matcher matcher = pattern.matcher(content);
            boolean result = matcher.find();
            if (!result) {
                showToast("密码需包含大小写和数字");
                return;
            }

            pattern = Pattern.compile("[a-z]");
            matcher = pattern.matcher(content);
            result = matcher.find();
            if (!result) {
                showToast("密码需包含大小写和数字");
                return;
            }

            pattern = Pattern.compile("[0-9]");
            matcher = pattern.matcher(content);
            result = matcher.find();
            if (!result) {
                showToast("密码需包含大小写和数字");
                return;
            }

            if (TextUtils.isEmpty(verifyCode)) {
                showToast("请输入手机验证码");
                return;
            }

            CommonLoader.getInstance().newChangePassword(content, verifyCode, new BaseLoader.Listener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // The server message is shown on every successful response, but the screen
                    // closes only when code is 0.
                    showToast(jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 0) {
                        finish();
                    }
                }

                @Override
                public void onFailure(int i) {

                }
            });
        } else {
            showToast("请输入新密码");
        }

    }

    /**
     * The running countdown, or null when none is active.
     */
    private CountDownTimer timer;


    private void startCountDown() {
        // Cancels any earlier countdown first, so a second send does not leave two timers writing
        // to the same button.
        stopCountdown();
        // Lasts 60 s and ticks every 1 s. Integer division shows whole seconds: 45000 ms left
        // shows 45.
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeBtn.setText(String.format(getContext().getResources().getString(R.string.wait_reacquire), millisUntilFinished / 1000));
                sendCodeBtn.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
            }

            @Override
            public void onFinish() {
                Logger.i("**************结束");
                // The view may be gone by the time the countdown ends, so the button is only reset
                // while it still exists.
                if (sendCodeBtn == null) {
                    return;
                }
                sendCodeBtn.setClickable(true);
                sendCodeBtn.setText(getContext().getResources().getString(R.string.send_code));
                sendCodeBtn.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
                stopCountdown();
            }
        }.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks do not run after the fragment is destroyed.
        stopCountdown();
    }

    public void stopCountdown() {

        // The null check lets this be called repeatedly, and clearing the field marks that no
        // countdown is running.
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;

    }

}
