/*
 * Wires the subordinate car screen's views to SubordinateCarFragment with ButterKnife, on top of
 * the base back-fragment binding. The constructor first lets the parent bind its views. It then
 * fills three car detail text fields and hooks the unbind button to the fragment's onViewClicked.
 * unbind() reverses this in the opposite order and hands over to the parent last.
 */
package com.belrera.shipper.me.ui.driver;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class SubordinateCarFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Set to null by unbind(), so a second unbind call is detected and fails instead of touching the
   * views again.
   */
  private SubordinateCarFragment target;

  /**
   * Kept so unbind() can detach the click listener it attached; the fragment itself holds no field
   * for this button.
   */
  private View unBindBtn;

  public SubordinateCarFragment_ViewBinding(final SubordinateCarFragment target, View source) {
    super(target, source);

    this.target = target;

    target.carNumView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'carNumView'", TextView.class);
    target.carTypeView = Utils.findRequiredViewAsType(source, R.id.car_type_view, "field 'carTypeView'", TextView.class);
    target.carLengthView = Utils.findRequiredViewAsType(source, R.id.car_length_view, "field 'carLengthView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.un_bind_btn, "method 'onViewClicked'");
    unBindBtn = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not fired twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubordinateCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNumView = null;
    target.carTypeView = null;
    target.carLengthView = null;

    // The listener is cleared before the reference is dropped, so the button no longer calls back
    // into the released fragment.
    unBindBtn.setOnClickListener(null);
    unBindBtn = null;

    super.unbind();
  }
}
