/*
 * Binds ExceptionFragment's recycler, filter bar and refresh layout through ButterKnife. unbind
 * clears them once and then lets the parent binding clear its own views.
 */
package com.belrera.shipper.detail.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class ExceptionFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private ExceptionFragment target;

  public ExceptionFragment_ViewBinding(ExceptionFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so an id missing from the layout fails here instead of leaving the
    // field null.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.selectorView, "field 'filterView'", SelectorView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExceptionFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.filterView = null;
    target.mRefresh = null;

    super.unbind();
  }
}
