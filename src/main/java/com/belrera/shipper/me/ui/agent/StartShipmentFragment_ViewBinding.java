/*
 * Binds StartShipmentFragment's list, empty view and button on top of the bindings made by
 * BaseCommonBackFragment_ViewBinding. The superclass constructor runs first, and then this class
 * fills in the subclass fields and sends clicks on btn to onViewClicked. unbind clears this
 * class's bindings and then hands off to the superclass.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class StartShipmentFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private StartShipmentFragment target;

  private View btnView;

  @UiThread
  public StartShipmentFragment_ViewBinding(final StartShipmentFragment target, View source) {
    // Lets the base class bind the common back-fragment views before the subclass fields are
    // bound.
    super(target, source);

    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    // For btn only the click handler is bound; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartShipmentFragment target = this.target;
    // A second call to unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.empty_view = null;

    btnView.setOnClickListener(null);
    btnView = null;

    // Called last, as @CallSuper requires, so the base bindings are cleared too.
    super.unbind();
  }
}
