/*
 * Attaches MaxPriceFragment's two edit boxes and save button from the inflated layout, and
 * detaches them again in unbind. A click on the save button reaches the fragment's onViewClicked
 * through ButterKnife's DebouncingOnClickListener, which drops repeat taps that come in quick
 * succession.
 */
package com.belrera.shipper.release.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;

public class MaxPriceFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {

    private MaxPriceFragment target;
    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View view7f080122;

    public MaxPriceFragment_ViewBinding(MaxPriceFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClassifyBoxEditView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ClassifyBoxEditView.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
        view7f080122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MaxPriceFragment target = this.target;
        // A second unbind fails at once, because target is cleared on the first call and every
        // later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.type = null;

        view7f080122.setOnClickListener(null);
        view7f080122 = null;

        super.unbind();
    }
}
