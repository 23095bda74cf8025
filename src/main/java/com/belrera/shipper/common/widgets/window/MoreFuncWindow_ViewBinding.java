/*
 * Connects a MoreFuncWindow to its cancel button, routing taps to onViewClicked. unbind removes
 * the listener once.
 */
package com.belrera.shipper.common.widgets.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class MoreFuncWindow_ViewBinding implements Unbinder {
    private MoreFuncWindow target;

    private View view2131297115;

    /**
     * Uses the dialog window's decor view as the source, so the whole dialog tree is searched for
     * the button.
     */
    @UiThread
    public MoreFuncWindow_ViewBinding(MoreFuncWindow target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreFuncWindow_ViewBinding(MoreFuncWindow target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view2131297115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreFuncWindow target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view2131297115.setOnClickListener(null);
        view2131297115 = null;
    }
}
