/*
 * Looks up the message list's recycler, filter selector, refresh layout and empty-text view in the
 * inflated layout and assigns them to the fragment's fields; unbind later clears the same four
 * fields.
 */
package com.belrera.shipper.me.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class MessageInfoFragment_ViewBinding implements Unbinder {
  private MessageInfoFragment target;

  public MessageInfoFragment_ViewBinding(MessageInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the quoted field name appears in
    // that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.selectorView, "field 'filterView'", SelectorView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageInfoFragment target = this.target;
    // A second unbind call throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.filterView = null;
    target.mRefresh = null;
    target.mEmptyView = null;
  }
}
