/*
 * Binds a TruckTypeWindow to its views: the constructor fills the two WheelView fields and routes
 * clicks on the cancel and submit buttons to the window's onViewClicked through debounced
 * listeners, and unbind undoes all of it. Unbind may run only once per binding, since a second
 * call throws.
 */
package com.belrera.shipper.release.widgets.window;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.cityselector.WheelView;

public class TruckTypeWindow_ViewBinding implements Unbinder {
  private TruckTypeWindow target;

  /**
   * Button views are kept here so that unbind can detach their listeners after the window's own
   * fields are cleared.
   */
  private View btnCancel;
  private View btnSubmit;

  public TruckTypeWindow_ViewBinding(final TruckTypeWindow target, View source) {
    this.target = target;

    View view;
    target.options1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'options1'", WheelView.class);
    target.options2 = Utils.findRequiredViewAsType(source, R.id.options2, "field 'options2'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TruckTypeWindow target = this.target;
    // A null target means an earlier unbind already cleared everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.options1 = null;
    target.options2 = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
