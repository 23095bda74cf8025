/*
 * Binds AssignCarFragment's annotated fields to views in the inflated layout and wires debounced
 * click listeners. The car and driver rows call onViewClicked(View), and the button with id btn
 * calls the no-argument onViewClicked(). unbind() reverses this by nulling the fields and
 * detaching the listeners, then delegates to the parent binding.
 */
package com.belrera.shipper.detail.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;

public class AssignCarFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * A null target marks the bindings as already cleared.
   */
  private AssignCarFragment target;

  /**
   * The clicked views are kept here only so that unbind() can remove their listeners.
   */
  private View assignCarClickView;
  private View assignDriverClickView;
  private View btnClickView;

  public AssignCarFragment_ViewBinding(final AssignCarFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.carInfoView = Utils.findRequiredViewAsType(source, R.id.car_info_view, "field 'carInfoView'", TextView.class);
    target.carLengthInfoView = Utils.findRequiredViewAsType(source, R.id.car_length_info_view, "field 'carLengthInfoView'", TextView.class);
    target.carWeightView = Utils.findRequiredViewAsType(source, R.id.car_weight_view, "field 'carWeightView'", TextView.class);
    target.carVolumeInfoView = Utils.findRequiredViewAsType(source, R.id.car_volume_info_view, "field 'carVolumeInfoView'", TextView.class);
    // findRequiredView is followed by castView because the same view serves both as a typed field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.assign_car_view, "field 'assignCarView' and method 'onViewClicked'");
    target.assignCarView = Utils.castView(view, R.id.assign_car_view, "field 'assignCarView'", ClassifyBoxRightView.class);
    assignCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assign_driver_view, "field 'assignDriverView' and method 'onViewClicked'");
    target.assignDriverView = Utils.castView(view, R.id.assign_driver_view, "field 'assignDriverView'", ClassifyBoxRightView.class);
    assignDriverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button is never stored on the fragment; it is only given a listener.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AssignCarFragment target = this.target;
    // A second call to unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.carInfoView = null;
    target.carLengthInfoView = null;
    target.carWeightView = null;
    target.carVolumeInfoView = null;
    target.assignCarView = null;
    target.assignDriverView = null;

    assignCarClickView.setOnClickListener(null);
    assignCarClickView = null;
    assignDriverClickView.setOnClickListener(null);
    assignDriverClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;

    // The subclass's own references are cleared before the parent clears its own.
    super.unbind();
  }
}
