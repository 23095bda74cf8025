/*
 * Binds four required views from source into DictFragment's fields after the base binding has run.
 * unbind clears those fields before delegating to the base unbind.
 */
package com.belrera.shipper.common.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class DictFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
    /**
     * Holds the fragment until unbind; it is null after unbind, which is how a repeated unbind is
     * detected.
     */
    private DictFragment target;

    public DictFragment_ViewBinding(DictFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted field name is used in that error message.
        target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'searchText'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        DictFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_layout = null;
        target.searchText = null;
        target.mRecycler = null;
        target.mEmptyView = null;

        // The base binding's views are cleared last, mirroring the constructor, which binds them
        // first.
        super.unbind();
    }
}
