/*
 * Binds the views of a CompanyBookFragment by resource id after the base class binds its own
 * views, and sends debounced clicks on the add-address button to onViewClicked. unbind reverses
 * all of this, so the fragment no longer holds the views or the listener.
 */
package com.belrera.shipper.me.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class CompanyBookFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind call finds it null and throws instead of clearing
     * twice.
     */
    private CompanyBookFragment target;

    /**
     * Kept apart from target.addAddressBtn so that unbind can still detach the click listener
     * after the target's field has been nulled.
     */
    private View addAddressBtnView;

    public CompanyBookFragment_ViewBinding(CompanyBookFragment target, View source) {
        super(target, source);

        this.target = target;

        target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'searchText'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
        // Looked up as a plain View first so the same instance serves both the typed field and the
        // click listener; the lookup fails at once if the id is absent from the layout.
        View view = Utils.findRequiredView(source, R.id.add_address_btn, "field 'addAddressBtn' and method 'onViewClicked'");
        target.addAddressBtn = Utils.castView(view, R.id.add_address_btn, "field 'addAddressBtn'", DrawableTextView.class);
        addAddressBtnView = view;
        // The debouncing listener ignores taps that arrive too soon after one it has just handled,
        // so a burst of taps calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyBookFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the view fields so the binding counts as spent even while the remaining
        // steps run.
        this.target = null;

        target.search_layout = null;
        target.searchText = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.addAddressBtn = null;
        target.mEmptyView = null;

        addAddressBtnView.setOnClickListener(null);
        addAddressBtnView = null;

        // The base class's bindings are released last, after this class's own fields and listener.
        super.unbind();
    }
}
