/*
 * Binds the recycler and the empty-state text of the company list layout to
 * DriverCompanyFragment's fields, and clears them again on unbind.
 */
package com.belrera.shipper.me.ui.driver;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class DriverCompanyFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private DriverCompanyFragment target;

  public DriverCompanyFragment_ViewBinding(DriverCompanyFragment target, View source) {
    super(target, source);

    this.target = target;

    // Either lookup throws if its id is absent from source or the view has another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverCompanyFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.empty_view = null;

    super.unbind();
  }
}
