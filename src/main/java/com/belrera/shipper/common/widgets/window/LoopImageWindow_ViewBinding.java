/*
 * Connects a LoopImageWindow to its inflated view. It fills imageView and routes taps on the close
 * view to onViewClicked. unbind reverses this once.
 */
package com.belrera.shipper.common.widgets.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.ImageView;

public class LoopImageWindow_ViewBinding implements Unbinder {
    private LoopImageWindow target;

    /**
     * Holds the close view so unbind can remove its listener.
     */
    private View view2131296433;

    @UiThread
    public LoopImageWindow_ViewBinding(LoopImageWindow target, View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        view2131296433 = view;
        // The debouncing listener lets only the first of a burst of taps call onViewClicked.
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
        LoopImageWindow target = this.target;
        // target is cleared first, so a repeated unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;

        view2131296433.setOnClickListener(null);
        view2131296433 = null;


    }
}
