/*
 * Binds ClueChildFragment's recycler, refresh layout, empty-state text and selector view, and
 * releases them in unbind. It implements Unbinder directly, with no parent binding and no click
 * listeners.
 */
package com.belrera.shipper.release.ui.agent;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class ClueChildFragment_ViewBinding implements Unbinder {
  private ClueChildFragment target;

  public ClueChildFragment_ViewBinding(ClueChildFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.selectorView = Utils.findRequiredViewAsType(source, R.id.selectorView, "field 'selectorView'", SelectorView.class);
  }

  @Override
  public void unbind() {
    ClueChildFragment target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four fields are nulled; there is no super.unbind to call.
    target.mRecycler = null;
    target.mRefresh = null;
    target.mEmptyView = null;
    target.selectorView = null;
  }
}
