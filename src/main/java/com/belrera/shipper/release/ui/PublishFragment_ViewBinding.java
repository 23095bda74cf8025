/*
 * Attaches PublishFragment's three entry rows, its hint and label views, an image and the back
 * view from the inflated layout. The rows and the back view all call onViewClicked with the
 * clicked view, so the fragment tells them apart by id. Each uses ButterKnife's
 * DebouncingOnClickListener to drop rapid repeat taps. unbind reverses every step: it clears the
 * fragment's fields, removes the four listeners and then lets the base class unbind.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class PublishFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {

    private PublishFragment target;
    /**
     * One saved reference for each view with a listener, four in all, so unbind can clear every
     * listener.
     */
    private View view7f0801fb;
    private View view7f0801fc;
    private View view7f0801fd;
    private View view7f080106;

    public PublishFragment_ViewBinding(PublishFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent and names the field and method in its
        // message. castView then checks the type before assigning.
        view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
        target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", RelativeLayout.class);
        view7f0801fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
        target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", RelativeLayout.class);
        view7f0801fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onViewClicked'");
        target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", RelativeLayout.class);
        view7f0801fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views are fields only and get no listener.
        target.leftView1 = Utils.findRequiredView(source, R.id.left_view1, "field 'leftView1'");
        target.hint1 = Utils.findRequiredViewAsType(source, R.id.hint1, "field 'hint1'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", ImageView.class);
        // The back view is not a field, yet its clicks reach onViewClicked, which has no case for
        // it.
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
        PublishFragment target = this.target;
        // Fails on a second call because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll1 = null;
        target.ll2 = null;
        target.ll3 = null;
        target.leftView1 = null;
        target.hint1 = null;
        target.tv1 = null;
        target.tv2 = null;

        view7f0801fb.setOnClickListener(null);
        view7f0801fb = null;
        view7f0801fc.setOnClickListener(null);
        view7f0801fc = null;
        view7f0801fd.setOnClickListener(null);
        view7f0801fd = null;
        view7f080106.setOnClickListener(null);
        view7f080106 = null;

        super.unbind();
    }
}
