/*
 * Connects a TimePickerWindow to its inflated layout. The constructor stores the two wheel views
 * into the window's fields and routes clicks on the cancel and complete views to onViewClicked. It
 * keeps those two views so unbind can detach their listeners and clear every reference it set.
 */
package com.belrera.shipper.common.widgets.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.Wheel.WheelView;

public class TimePickerWindow_ViewBinding implements Unbinder {
  private TimePickerWindow target;

  private View view2131296375;

  private View view2131296454;

  @UiThread
  public TimePickerWindow_ViewBinding(final TimePickerWindow target, View source) {
    this.target = target;

    View view;
    target.mYearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearView'", WheelView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131296375 = view;
    // The debouncing listener drops taps that follow too closely, so a quick double tap on cancel
    // or complete reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "method 'onViewClicked'");
    view2131296454 = view;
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
    TimePickerWindow target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYearView = null;
    target.mTimeView = null;

    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
  }
}
