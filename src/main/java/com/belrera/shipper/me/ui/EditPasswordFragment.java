/*
 * Shows two masked password inputs and, when its button is tapped, checks the new password locally
 * before sending it through CommonLoader. An int flag passed to open() travels in the fragment
 * arguments and is read back in getIntentParams. The flag selects both the title and the request
 * that is sent: 1 means the pay password, and any other value means the login password.
 * onViewClicked is the button's handler, wired up by the view binding.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;

import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.MyEditText2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 修改密码
 */

public class EditPasswordFragment extends BaseCommonWhiteBackFragment {

    /**
     * The flag is stored under the key "flag", the same key getIntentParams reads.
     */
    public static void open(Context context, int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        Navigation.navigationOpen(context, EditPasswordFragment.class, bundle);
    }

    /**
     * These fields are package-private so the binding class in this package can assign them.
     */
    MyEditText2 newPassword;
    MyEditText2 repetitionPassword;
    /**
     * The flag stays 0 when no arguments are supplied, and 0 selects the login-password path.
     */
    private int flag = 0;

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_edit_password;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object o) {
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(flag == 1 ? R.string.me_128 : R.string.me_9);
        newPassword.setTitle(R.string.me_16);
        repetitionPassword.setTitle(R.string.me_17);
        // TEXT_VARIATION_PASSWORD makes both fields mask what the user types.
        newPassword.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        repetitionPassword.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast: the password
     * must be non-empty, at least 8 characters long and equal to the confirmation, then contain an
     * uppercase letter, a lowercase letter and a digit. For example, "abcdefg1" passes the length
     * and match checks but stops at the uppercase test, while "Abcdefg1" reaches the request.
     */
    public void onViewClicked() {
        String password = newPassword.getContent();
        if (password != null && !password.isEmpty()) {
            if (password.length() < 8) {
                showToast("密码不能少于 8 个字符");
                return;
            }
            String confirmPassword = repetitionPassword.getContent();
            if (!password.equals(confirmPassword)) {
                showToast("两次密码输入不一致");
                return;
            }

            // find() looks for a matching character anywhere in the password rather than requiring
            // the whole string to match.
            Pattern p = Pattern.compile("[A-Z]");
            Matcher m = p.matcher(password);
            if (!m.find()) {
                showToast("密码需包含大小写和数字");
                return;
            }
            Pattern p2 = Pattern.compile("[a-z]");
            Matcher m2 = p2.matcher(password);
            if (!m2.find()) {
                showToast("密码需包含大小写和数字");
                return;
            }
            Pattern p3 = Pattern.compile("[0-9]");
            Matcher m3 = p3.matcher(password);
            if (!m3.find()) {
                showToast("密码需包含大小写和数字");
                return;
            }
            if (flag == 1) {
                CommonLoader.getInstance().changePayPassword(newPassword.getContent(), new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject s) {
                        showToast(s.optString("message"));
                        // The server's message is shown on every success reply, but the screen
                        // closes only when code is 0.
                        if (s.optInt("code") == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
            } else {
                // The login-password request sends an empty string as its first argument, with the
                // new password second.
                CommonLoader.getInstance().changePassword("", newPassword.getContent(), new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject s) {
                        showToast(s.optString("message"));
                        if (s.optInt("code") == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
            }
        } else {
            showToast("请输入新密码");
        }
    }
}
