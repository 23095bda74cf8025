/*
 * Connects a DriverAuthWidow to its inflated views. It fills the two text fields and sends taps on
 * the user row, the truck row and the submit button to onViewClicked. unbind undoes all of this
 * and may run only once per binding.
 */
package com.belrera.shipper.common.widgets.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class DriverAuthWidow_ViewBinding implements Unbinder {
    private DriverAuthWidow target;

    /**
     * Holds the three clickable views so unbind can detach their listeners later.
     */
    private View view2131296559;
    private View view2131296555;
    private View view2131296993;

    @UiThread
    public DriverAuthWidow_ViewBinding(DriverAuthWidow target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or has another type; the quoted text
        // names the field in that error.
        target.userAuthText = Utils.findRequiredViewAsType(source, R.id.text_user_auth, "field 'userAuthText'", DrawableTextView.class);
        target.carBindText = Utils.findRequiredViewAsType(source, R.id.text_car_bind, "field 'carBindText'", DrawableTextView.class);
        view = Utils.findRequiredView(source, R.id.group_user_auth, "method 'onViewClicked'");
        view2131296559 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable it posts after the first one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_bind_car, "method 'onViewClicked'");
        view2131296555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        view2131296993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DriverAuthWidow target = this.target;
        // target is cleared before anything else, so a second call throws. Nulling the fields and
        // listeners drops every reference between the window and its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userAuthText = null;
        target.carBindText = null;

        view2131296559.setOnClickListener(null);
        view2131296559 = null;
        view2131296555.setOnClickListener(null);
        view2131296555 = null;
        view2131296993.setOnClickListener(null);
        view2131296993 = null;


    }
}
