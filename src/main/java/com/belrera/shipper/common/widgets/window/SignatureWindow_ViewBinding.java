/*
 * Connects a SignatureWindow to its SignatureLayout by filling signLayout from the source view.
 * unbind clears it once.
 */
package com.belrera.shipper.common.widgets.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.SignatureLayout;

public class SignatureWindow_ViewBinding implements Unbinder {
    private SignatureWindow target;

    @UiThread
    public SignatureWindow_ViewBinding(SignatureWindow target, View source) {
        this.target = target;

        target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'signLayout'", SignatureLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignatureWindow target = this.target;
        // target is cleared before the field, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signLayout = null;


    }
}
