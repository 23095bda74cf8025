/*
 * Binds the home layout to HomeActivity. It stores the main container and the tab group in the
 * activity's fields, and wires all four tab buttons to onViewClicked through debouncing listeners;
 * two of these buttons are also kept as fields. unbind clears the fields, detaches each listener,
 * and may run only once.
 */
package com.belrera.shipper.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131296576;

  private View view2131296577;

  private View view2131296573;

  private View view2131296574;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.home_main_container, "field 'mContainer'", FrameLayout.class);
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.home_tab_container, "field 'mTabContainer'", RadioGroup.class);
    // findRequiredView throws when an id is missing, so the layout must contain every view bound
    // here.
    view = Utils.findRequiredView(source, R.id.home_tab_relase, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.home_tab_relase, "field 'tv1'", RadioButton.class);
    view2131296576 = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled, and
    // it passes the clicked view on, so onViewClicked can tell the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_vehicle_source, "field 'sourceTab' and method 'onViewClicked'");
    target.sourceTab = Utils.castView(view, R.id.home_tab_vehicle_source, "field 'sourceTab'", RadioButton.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The manager and me tabs are bound for clicks only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.home_tab_manager, "method 'onViewClicked'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_me, "method 'onViewClicked'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTabContainer = null;
    target.tv1 = null;
    target.sourceTab = null;

    // All four listeners are removed after the fields are cleared, so a detached tab can no longer
    // call back into the activity.
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
  }
}
