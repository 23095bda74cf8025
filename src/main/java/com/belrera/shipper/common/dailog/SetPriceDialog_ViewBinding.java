package com.belrera.shipper.common.dailog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

/**
 * Binds a SetPriceDialog to its layout. The constructor fills the unit text and price edit fields
 * and routes debounced clicks on the ok and cancel buttons to onOkClicked() and onCancelClicked().
 * It holds both buttons so that unbind() can remove their listeners and null out every field it
 * filled.
 */
public class SetPriceDialog_ViewBinding implements Unbinder {

  private SetPriceDialog target;

  private View view7f090200;

  private View view7f090079;

  public SetPriceDialog_ViewBinding(final SetPriceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mUnitText = Utils.findRequiredViewAsType(source, R.id.unit_text, "field 'mUnitText'", TextView.class);
    target.mPriceEdit = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mPriceEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onOkClicked'");
    view7f090200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelClicked'");
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetPriceDialog target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnitText = null;
    target.mPriceEdit = null;

    view7f090200.setOnClickListener(null);
    view7f090200 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
  }
}
