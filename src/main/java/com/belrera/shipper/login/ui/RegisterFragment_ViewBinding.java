/*
 * Binds the verification code layout to a RegisterFragment by storing eight required views in its
 * fields and wiring five clickable views to its handlers. The resend button calls onViewClicked,
 * btn calls onClick, the login button calls onLoginClick, the message-code link calls codeLogin
 * and the back view calls onBackClick. Each clickable view is also kept in its own field so unbind
 * can detach every listener after clearing the fragment fields, and unbind may run only once.
 */
package com.belrera.shipper.login.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.verification.VerificationCodeView;

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    /**
     * These five fields exist only so unbind can remove the listeners; back_view has no fragment
     * field, so this is its only reference.
     */
    private View btnGetYzmClickView;
    private View btnClickView;
    private View btnLoginClickView;
    private View messageCodeLoginClickView;
    private View backViewClickView;

    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        target.icv = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv'", VerificationCodeView.class);
        target.icv1 = Utils.findRequiredViewAsType(source, R.id.icv_1, "field 'icv1'", VerificationCodeView.class);
        View view;
        // Resend button: each tap asks the presenter for a new code and restarts the countdown in
        // the fragment.
        view = Utils.findRequiredView(source, R.id.btn_get_yzm, "field 'btnGetYzm' and method 'onViewClicked'");
        target.btnGetYzm = Utils.castView(view, R.id.btn_get_yzm, "field 'btnGetYzm'", TextView.class);
        btnGetYzmClickView = view;
        // Debouncing drops rapid repeat taps, so one tap gives one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // Confirm button for register and recovery modes, whose handler checks the code with the
        // false flag.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        btnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_home, "field 'mTitle'", TextView.class);
        // Confirm button for login mode, whose handler checks the code with the true flag.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        btnLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoginClick();
            }
        });
        // Link that leaves this screen for the login screen.
        view = Utils.findRequiredView(source, R.id.message_code_login, "field 'messageCodeLogin' and method 'codeLogin'");
        target.messageCodeLogin = Utils.castView(view, R.id.message_code_login, "field 'messageCodeLogin'", TextView.class);
        messageCodeLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.codeLogin();
            }
        });
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        // Bound only for its click handler; the fragment keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onBackClick'");
        backViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        // Fails fast on a second unbind instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icv = null;
        target.icv1 = null;
        target.btnGetYzm = null;
        target.btn = null;
        target.mTitle = null;
        target.btnLogin = null;
        target.messageCodeLogin = null;
        target.hint = null;

        // Detaching each listener drops its captured reference to the fragment along with the
        // stored view.
        btnGetYzmClickView.setOnClickListener(null);
        btnGetYzmClickView = null;
        btnClickView.setOnClickListener(null);
        btnClickView = null;
        btnLoginClickView.setOnClickListener(null);
        btnLoginClickView = null;
        messageCodeLoginClickView.setOnClickListener(null);
        messageCodeLoginClickView = null;
        backViewClickView.setOnClickListener(null);
        backViewClickView = null;
    }
}
