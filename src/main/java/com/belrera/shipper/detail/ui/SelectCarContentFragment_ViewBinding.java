/*
 * Connects a SelectCarContentFragment to its layout: the constructor looks up the recycler view
 * and refresh layout into the fragment's fields and routes clicks on the btn view to
 * onViewClicked, while unbind reverses each of those links. The clicked view is kept in
 * view2131296363 so unbind can detach its listener.
 */
package com.belrera.shipper.detail.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class SelectCarContentFragment_ViewBinding implements Unbinder {
  private SelectCarContentFragment target;

  private View view2131296363;

  public SelectCarContentFragment_ViewBinding(final SelectCarContentFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCarContentFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;

    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
