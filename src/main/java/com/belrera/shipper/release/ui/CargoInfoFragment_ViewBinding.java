/*
 * Binds the name, type, classification container and radio controls of a CargoInfoFragment from a
 * root view, and sends save-button clicks to its no-argument onViewClicked. The constructor lets
 * the superclass bind first and then fills the fragment's fields. unbind nulls those same fields,
 * detaches the save listener, and calls the superclass last. Calling unbind a second time throws.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;

public class CargoInfoFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private CargoInfoFragment target;

  private View saveBtn;

  public CargoInfoFragment_ViewBinding(final CargoInfoFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClassifyBoxEditView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ClassifyBoxEditView.class);
    target.class_parent = Utils.findRequiredViewAsType(source, R.id.class_parent, "field 'class_parent'", LinearLayout.class);
    // The group and its two buttons are bound separately, so the fragment can read the checked
    // choice or set one button directly.
    target.radioGroup_hwfl = Utils.findRequiredViewAsType(source, R.id.radioGroup_hwfl, "field 'radioGroup_hwfl'", RadioGroup.class);
    target.select_htys = Utils.findRequiredViewAsType(source, R.id.select_htys, "field 'select_htys'", RadioButton.class);
    target.select_spll = Utils.findRequiredViewAsType(source, R.id.select_spll, "field 'select_spll'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view here because the save button is the only clickable view bound
        // at this level.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CargoInfoFragment target = this.target;
    // The target is cleared right after this check, which is what makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.type = null;
    target.class_parent = null;
    target.radioGroup_hwfl = null;
    target.select_htys = null;
    target.select_spll = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // captured target.
    saveBtn.setOnClickListener(null);
    saveBtn = null;

    // The superclass is released last, mirroring the constructor, where it bound first.
    super.unbind();
  }
}
