/*
 * Finds CityPickerWindow's title, its submit and cancel buttons, and its three WheelView columns
 * in the source view, and assigns them to the target's fields; unbind sets those fields back to
 * null. Each lookup is required, so a missing id or a view of the wrong type fails in the
 * constructor rather than at first use.
 */
package com.belrera.shipper.common.widgets.window;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.cityselector.WheelView;

public class CityPickerWindow_ViewBinding implements Unbinder {
  private CityPickerWindow target;

  public CityPickerWindow_ViewBinding(CityPickerWindow target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    // The options1, options2 and options3 ids fill the province, city and district wheels, in that
    // order.
    target.mViewProvince = Utils.findRequiredViewAsType(source, R.id.options1, "field 'mViewProvince'", WheelView.class);
    target.mViewCity = Utils.findRequiredViewAsType(source, R.id.options2, "field 'mViewCity'", WheelView.class);
    target.mViewDistrict = Utils.findRequiredViewAsType(source, R.id.options3, "field 'mViewDistrict'", WheelView.class);
  }

  @Override
  public void unbind() {
    CityPickerWindow target = this.target;
    // Clearing target makes unbind one-shot, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.mViewProvince = null;
    target.mViewCity = null;
    target.mViewDistrict = null;
  }
}
