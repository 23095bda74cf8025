/*
 * Login entry screen where the user types a mobile number, accepts the privacy terms and picks one
 * of two business types before the presenter checks the number. The text watcher reformats the
 * number as it is typed into groups of 3, 4 and 4 digits. It shares lastContentLength and isDelete
 * between its callbacks to tell typing from deleting. On the first run a privacy dialog must be
 * accepted or the app exits. A valid button press shows loading and sends the number without
 * spaces to the presenter. The presenter then calls back nextLoginPage or nextRegisterPage, which
 * hide loading and open the next screen.
 */
package com.belrera.shipper.login.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbelio.manager.PromptManager;
import com.manager.ImeObserver;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.R;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.utils.SPUtil;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.login.bean.VerifyBean;
import com.belrera.shipper.login.contract.LoginContract;
import com.belrera.shipper.login.presenter.LoginPresenter;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.TaskEngine;
import com.utils.ViewUtil;

import java.util.TimerTask;

// 用户登陆主页
public class LoginHomeFragment extends BaseCommonFragment<LoginContract.Presenter> implements LoginContract.View {

    /**
     * Text length after the last formatting pass; onTextChanged compares the new length with it to
     * detect deletion.
     */
    private int lastContentLength;
    /**
     * True when the latest change did not make the text longer than lastContentLength.
     */
    private boolean isDelete;

    @BindView(R.id.edit_view)
    MyEditText editView;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.agree_check)
    CheckBox agreeCheck;
    @BindView(R.id.radioColdChain)
    RadioButton coldChainRadio;
    @BindView(R.id.radioTransport)
    RadioButton transportRadio;

    @Override
    protected void requestDatas() {
    }

    @Override
    protected LoginContract.Presenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        ImeObserver.observer(getActivity());
        // Opens the soft keyboard on the number field 200 ms after setup, through the scheduled
        // task.
        TaskEngine.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                ViewUtil.showSoftInput(editView.editText);
            }
        }, 200);
        SpannableString spanText = UIUtils.addClickSpan("已阅读并同意《隐私政策》《用户协议》",
                "《隐私政策》",
                view -> WebPageFragment.open(getContext(), "http://www.shipper-portal.example/privacy/index.html", "隐私协议"));
        // Adds the second clickable link to the same span text as the first, so the checkbox label
        // carries both.
        UIUtils.addClickSpan(spanText,
                "《用户协议》",
                view -> WebPageFragment.open(getContext(), "http://www.shipper-portal.example/user_privacy/index.html", "用户协议"));
        agreeCheck.setText(spanText);
        // Without LinkMovementMethod the clickable spans in the label would not react to taps.
        agreeCheck.setMovementMethod(LinkMovementMethod.getInstance());
        editView.editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

        title.setText("冰途货主");
        // Allows 13 characters: 11 digits plus the two separating spaces.
        editView.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        editView.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editView.setTitle("输入手机号码以进行注册或登录");
        editView.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                StringBuffer contentSb = new StringBuffer(s);
                // 判断是否正在进行删除操作
                isDelete = s.length() > lastContentLength ? false : true;
                // 当用户不是删除数字，且长度是 4 或者 9 时，进行添加空格操作
                if (!isDelete && (s.length() == 4 || s.length() == 9)) {
                    // 长度是4就在下标3处插入空格，否则在下标8处插入
                    if (s.length() == 4) {
                        // Typing the fourth digit of "1234" gives "123 4". At length 9, "123
                        // 45678" becomes "123 4567 8".
                        contentSb.insert(3, " ");
                    } else {
                        contentSb.insert(8, " ");
                    }
                    setContent(contentSb);
                }

                // 当用户是删除操作，且长度是 4 或者 9 时，进行删除空格操作
                if (isDelete && (s.length() == 4 || s.length() == 9)) {
                    // 当我们识别到删除空格，需要手动删除这个空格
                    contentSb.deleteCharAt(contentSb.length() - 1);
                    // Once "123 4" loses its last digit it reads "123 ", so the trailing space is
                    // dropped here, leaving "123".
                    setContent(contentSb);
                }
                // 记录我们删除之后或者添加之后的文本长度
                lastContentLength = contentSb.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Backstop for edits that bypass the length checks, such as pasting or editing
                // mid-text: a space is forced at index 3 and at index 8.
                StringBuffer contentSb = new StringBuffer(s);
                if (s.length() >= 4) {
                    char c = s.toString().toCharArray()[3];
                    if (c != ' ') {
                        contentSb.insert(3, ' ');
                        setContent(contentSb);
                    }
                }

                if (s.length() >= 9) {
                    char c = s.toString().toCharArray()[8];
                    if (c != ' ') {
                        contentSb.insert(8, ' ');
                        setContent(contentSb);
                    }
                }
            }
        });

        // Neither type starts selected, so onViewClicked refuses to continue until the user picks
        // one.
        coldChainRadio.setChecked(false);
        transportRadio.setChecked(false);
        showPrivacyAgreeDialog();
    }

    private void showPrivacyAgreeDialog() {
        // The dialog appears only until agreement has been stored once.
        if (SPUtil.isPrivacyAgreed()) return;
        SpannableString spanText = UIUtils.addClickSpan(getString(R.string.tips_privacy_agreement),
                "《隐私政策》",
                view -> WebPageFragment.open(getContext(), "http://www.shipper-portal.example/privacy/index.html", "隐私协议"));
        AlertDialog dialog = new AlertDialog.Builder(getContext(), 4)
                .setMessage(spanText)
                .setPositiveButton("同意", (di, i) -> {
                    // Stores agreement so the dialog is skipped on later launches, then runs
                    // platform initialisation on the main thread after 5 seconds.
                    SPUtil.setPrivacyAgreed();
                    di.dismiss();
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> MyApplication.get().initDefaultPlatform(), 5000);
                })
                .setNegativeButton("不同意并退出", (dialog1, which) -> quitApp())
                .show();
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        // Lets the link inside the dialog message respond to taps.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void quitApp() {
        finish();
        System.exit(0);
    }

    // 设置内容
    private void setContent(StringBuffer contentSb) {
        // 设置新的文本及光标所在位置
        editView.editText.setText(contentSb.toString());
        // Puts the cursor at the end so typing continues after the inserted or removed space.
        editView.editText.setSelection(contentSb.length());
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 跳转登陆
     */
    @Override
    public void nextLoginPage(String mobile, String loginType) {
        dissmissLoading();
        // An "sms" login type goes to the register screen with mode 1; any other type goes to the
        // password login screen.
        if ("sms".equalsIgnoreCase(loginType)) {
            RegisterFragment.open(getContext(), mobile, 1);
        } else {
            LoginFragment.open(getContext(), mobile, 0);
        }
    }

    @Override
    public void nextRegisterPage(String mobile) {
        dissmissLoading();
        RegisterFragment.open(getContext(), mobile, 0);
    }

    @Override
    public void register(String mobile) {

    }

    @Override
    public void checkVerificationCodeRs(VerifyBean verifyBean) {

    }

    @Override
    public void loginRs() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btn})
    public void onViewClicked(View v) {
        // Checks run in order: agreement, then business type, then the double-click guard. Loading
        // is shown only after all three pass.
        if (!agreeCheck.isChecked()) {
            showToast("尚未同意隐私政策");
            return;
        }
        if (!coldChainRadio.isChecked() && !transportRadio.isChecked()) {
            showToast("请选择冷链还是活体业务");
            return;
        }
        if (ViewUtil.isFastDoubleClick(v)) return;
        // Stores only whether cold chain was chosen; otherwise the transport option is the one
        // selected.
        SPUtil.setColdChain(coldChainRadio.isChecked());
        PromptManager.getIMPL().showLoading(getContext());
        // Spaces added by the formatter are removed so the presenter receives digits only.
        mPresenter.mobileAvailableRequest(editView.editText.getText().toString().replace(" ", ""));
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
        // Any toast, including validation and error messages, also hides the loading indicator.
        dissmissLoading();
    }
}
