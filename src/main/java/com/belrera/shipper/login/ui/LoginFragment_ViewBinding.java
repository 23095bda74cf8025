/*
 * Connects LoginFragment's annotated fields and click handlers to the views of an inflated layout.
 * The constructor looks up each required view by id and assigns it to the fragment. It also
 * installs debounced click listeners that call onViewClicked or onBackClick. unbind reverses this
 * exactly once: it nulls the fragment's view fields and removes the listeners. The views holding
 * listeners are kept in fields so that unbind can reach them.
 */
package com.belrera.shipper.login.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.MyEditText;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private LoginFragment target;

    private View btnView;
    private View messageCodeLoginClickView;
    private View backView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", MyEditText.class);

        // findRequiredView throws if the id is absent; the description string names the field and
        // method for the error message.
        View btnClickView =  Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(btnClickView, R.id.btn, "field 'mBtn'", TextView.class);
        btnView = btnClickView;
        // Rapid repeat clicks are filtered here before they reach onViewClicked, in addition to
        // the fragment's own double-click check.
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_home, "field 'mTitle'", TextView.class);

        // The same onViewClicked handles both this view and the button; the handler tells them
        // apart by view id.
        View messageCodeClickView =  Utils.findRequiredView(source, R.id.message_code_login, "field 'messageCodeLoginView' and method 'onViewClicked'");
        target.messageCodeLoginView = Utils.castView(messageCodeClickView, R.id.message_code_login, "field 'messageCodeLoginView'", TextView.class);
        messageCodeLoginClickView = messageCodeClickView;
        messageCodeLoginClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The back view has no fragment field, so only its listener is wired and kept for
        // unbinding.
        View backClickView =  Utils.findRequiredView(source, R.id.back_view, "method 'onBackClick'");
        backView = backClickView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editView = null;
        target.mBtn = null;
        target.mTitle = null;
        target.messageCodeLoginView = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // classes.
        btnView.setOnClickListener(null);
        btnView = null;

        messageCodeLoginClickView.setOnClickListener(null);
        messageCodeLoginClickView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
