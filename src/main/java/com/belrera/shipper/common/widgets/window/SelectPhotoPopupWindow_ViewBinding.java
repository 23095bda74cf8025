/*
 * Connects a SelectPhotoPopupWindow to its views. It binds the two option text views and sends
 * taps on them and on cancel to onClick. unbind clears the fields and listeners once.
 */
package com.belrera.shipper.common.widgets.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class SelectPhotoPopupWindow_ViewBinding implements Unbinder {
    private SelectPhotoPopupWindow target;

    /**
     * Hold the three clicked views so unbind can detach their listeners.
     */
    private View view2131297122;
    private View view2131297120;
    private View view2131297115;

    @UiThread
    public SelectPhotoPopupWindow_ViewBinding(SelectPhotoPopupWindow target, View source) {
        this.target = target;

        View view;
        // Each option view is found once and serves both as a field and as a click source.
        // castView checks that it is a TextView before the field is set.
        view = Utils.findRequiredView(source, R.id.tv_take_picture, "field 'mFirst' and method 'onClick'");
        target.mFirst = Utils.castView(view, R.id.tv_take_picture, "field 'mFirst'", TextView.class);
        view2131297122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_photo_album, "field 'mSecond' and method 'onClick'");
        target.mSecond = Utils.castView(view, R.id.tv_photo_album, "field 'mSecond'", TextView.class);
        view2131297120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cancel is only a click target and is never stored on the window.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view2131297115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPhotoPopupWindow target = this.target;
        // target is cleared first, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirst = null;
        target.mSecond = null;

        view2131297122.setOnClickListener(null);
        view2131297122 = null;
        view2131297120.setOnClickListener(null);
        view2131297120 = null;
        view2131297115.setOnClickListener(null);
        view2131297115 = null;


    }
}
