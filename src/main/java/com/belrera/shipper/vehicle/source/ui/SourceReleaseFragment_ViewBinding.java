/*
 * Binds SourceReleaseFragment's fields to views by resource id and later clears them, on top of
 * the base back-fragment binding, which the constructor runs first and unbind runs last. The
 * empty-state layout doubles as a click target whose debounced clicks go to the fragment's
 * onViewClicked, and unbind detaches that listener.
 */
package com.belrera.shipper.vehicle.source.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class SourceReleaseFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
    private SourceReleaseFragment target;

    private View view2131296510;

    public SourceReleaseFragment_ViewBinding(final SourceReleaseFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
        // Looked up as a plain View first because the same view is both cast into mEmptyView and
        // kept in view2131296510 as the click source to detach later.
        View view = Utils.findRequiredView(source, R.id.empty_parent, "field 'mEmptyView' and method 'onViewClicked'");
        target.mEmptyView = Utils.castView(view, R.id.empty_parent, "field 'mEmptyView'", LinearLayout.class);
        view2131296510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.selectorView = Utils.findRequiredViewAsType(source, R.id.selectorView, "field 'selectorView'", SelectorView.class);
    }

    @Override
    public void unbind() {
        SourceReleaseFragment target = this.target;
        // unbind works once per binding; target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mEmptyView = null;
        target.selectorView = null;

        // Dropping the listener stops the view from holding the fragment through the listener's
        // captured target.
        view2131296510.setOnClickListener(null);
        view2131296510 = null;

        super.unbind();
    }
}
