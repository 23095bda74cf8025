/*
 * Binds the login home layout to a LoginHomeFragment by finding six required views, storing them
 * in the fragment's fields, and routing clicks on the btn view to the fragment's onViewClicked.
 * The constructor does all lookups up front, so a missing or wrongly typed view fails immediately.
 * unbind reverses this by clearing the fragment fields and detaching the listener, and may run
 * only once.
 */
package com.belrera.shipper.login.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.MyEditText;

public class LoginHomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LoginHomeFragment target;

    /**
     * Kept separately from target.btn so unbind can still detach the listener after the fragment
     * field is cleared.
     */
    private View btnClickView;

    public LoginHomeFragment_ViewBinding(final LoginHomeFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", MyEditText.class);
        View view;
        // The description string only feeds the error message Butter Knife raises when the id is
        // absent from source.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        btnClickView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap gives one onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.coldChainRadio = Utils.findRequiredViewAsType(source, R.id.radioColdChain, "field 'coldChainRadio'", RadioButton.class);
        target.transportRadio = Utils.findRequiredViewAsType(source, R.id.radioTransport, "field 'transportRadio'", RadioButton.class);
        target.agreeCheck = Utils.findRequiredViewAsType(source, R.id.agree_check, "field 'agreeCheck'", CheckBox.class);
    }

    @Override
    public void unbind() {
        LoginHomeFragment target = this.target;
        // Fails fast on a second unbind instead of touching already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.editView = null;
        target.btn = null;
        target.coldChainRadio = null;
        target.transportRadio = null;
        target.agreeCheck = null;

        // Removes the listener so the view no longer holds the anonymous listener, which captures
        // the fragment.
        btnClickView.setOnClickListener(null);
        btnClickView = null;
    }
}
