/*
 * Connects an AddCarHangFragment to its layout. The constructor stores the carAddress, editText
 * and nameEditText views in the fragment's fields. It attaches debounced click listeners to
 * btn_pop and btn, and both listeners call onViewClicked. unbind may run only once: it nulls those
 * fields and detaches both listeners before the base binding clears its own.
 */
package com.belrera.shipper.me.ui.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;

public class AddCarHangFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private AddCarHangFragment target;

  /**
   * Neither clickable view has a field on the fragment, so these two fields are the only
   * references unbind can use to detach their listeners.
   */
  private View btnPopClickView;

  private View btnClickView;

  public AddCarHangFragment_ViewBinding(final AddCarHangFragment target, View source) {
    super(target, source);

    this.target = target;

    target.carAddress = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'carAddress'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'nameEditText'", EditText.class);
    View view;
    // Both lookups name only the method, because the fragment keeps no field for these views; a
    // missing id throws.
    view = Utils.findRequiredView(source, R.id.btn_pop, "method 'onViewClicked'");
    btnPopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCarHangFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carAddress = null;
    target.editText = null;
    target.nameEditText = null;

    btnPopClickView.setOnClickListener(null);
    btnPopClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;

    super.unbind();
  }
}
