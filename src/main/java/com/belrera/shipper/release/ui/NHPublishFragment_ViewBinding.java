/*
 * Attaches NHPublishFragment's entry row and back view from the inflated layout. Both clicks go to
 * onViewClicked with the clicked view, so the fragment can switch on its id. Each listener is a
 * ButterKnife DebouncingOnClickListener, and unbind removes them and clears the fragment's field.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class NHPublishFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {

    private NHPublishFragment target;
    private View view7f0801fb;
    private View view7f080106;

    public NHPublishFragment_ViewBinding(NHPublishFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The row is looked up once, then cast for the field and kept as a plain view so its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
        target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", RelativeLayout.class);
        view7f0801fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
        view7f080106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NHPublishFragment target = this.target;
        // Calling unbind twice throws, since target is set to null on the first pass. super.unbind
        // runs last to release the base class's bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll1 = null;

        view7f0801fb.setOnClickListener(null);
        view7f0801fb = null;
        view7f080106.setOnClickListener(null);
        view7f080106 = null;

        super.unbind();
    }
}
