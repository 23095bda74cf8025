/*
 * Binds SinglePickerWindow to an inflated layout. Both wheels are assigned to its fields, and the
 * cancel and submit views share one debounced path into onViewClicked, which tells them apart by
 * view id. unbind reverses this and may run only once.
 */
package com.belrera.shipper.release.widgets.window;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.cityselector.WheelView;

public class SinglePickerWindow_ViewBinding implements Unbinder {
  private SinglePickerWindow target;

  private View view2131296365;

  private View view2131296368;

  public SinglePickerWindow_ViewBinding(final SinglePickerWindow target, View source) {
    this.target = target;

    View view;
    target.options1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'options1'", WheelView.class);
    target.options2 = Utils.findRequiredViewAsType(source, R.id.options2, "field 'options2'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SinglePickerWindow target = this.target;
    // Throws on a repeated call; the target reference is cleared first, then each field and
    // listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.options1 = null;
    target.options2 = null;

    // Removing the listeners stops the buttons from calling back into a window that has been
    // unbound.
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
