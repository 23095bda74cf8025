/*
 * Binds ComplainListFragment's list, refresh layout, empty-state text and three query filter text
 * views by id, and nulls them on unbind; the base fragment's fields are bound and released by the
 * superclass binding. Each lookup is a required one, so a missing id or a wrong view type fails
 * when binding.
 */
package com.belrera.shipper.me.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class ComplainListFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {

    /**
     * Cleared on unbind, which makes a second unbind throw IllegalStateException.
     */
    private ComplainListFragment target;

    public ComplainListFragment_ViewBinding(ComplainListFragment target, View view) {
        // The base fields are bound before this class's own six.
        super(target, view);
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(view, R.id.empty_view, "field 'mEmptyView'", TextView.class);
        target.mQueryStatusView = Utils.findRequiredViewAsType(view, R.id.query_status, "field 'mQueryStatusView'", TextView.class);
        target.mQueryStartTimeView = Utils.findRequiredViewAsType(view, R.id.query_time_start, "field 'mQueryStartTimeView'", TextView.class);
        target.mQueryEndTimeView = Utils.findRequiredViewAsType(view, R.id.query_time_end, "field 'mQueryEndTimeView'", TextView.class);
    }

    @Override
    public void unbind() {
        ComplainListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mEmptyView = null;
        target.mQueryStatusView = null;
        target.mQueryStartTimeView = null;
        target.mQueryEndTimeView = null;

        // The superclass releases its fields after this class has nulled its own six.
        super.unbind();
    }
}
