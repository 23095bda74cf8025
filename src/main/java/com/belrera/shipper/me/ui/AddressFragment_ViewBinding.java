/*
 * Wires the address form's location text, four edit widgets and divider into AddressFragment's
 * fields after the base binding runs. It sends taps on the location row and the submit button to
 * the fragment's onViewClicked, which branches by view id. unbind clears fields and listeners once
 * and then lets the base class finish.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.MyEditText2;

public class AddressFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private AddressFragment target;

  private View locationClickView;
  private View btnView;

  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the id is missing from the layout or the view has another type; the
    // quoted field name goes into that message.
    target.loacationView = Utils.findRequiredViewAsType(source, R.id.loacation_view, "field 'loacationView'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", MyEditText2.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", MyEditText2.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", MyEditText2.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remarkEdit'", MyEditText2.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider_text, "field 'divider'", TextView.class);
    View view;
    // The two click targets share one handler, so both pass the clicked view rather than acting on
    // their own.
    view = Utils.findRequiredView(source, R.id.location_click, "method 'onViewClicked'");
    locationClickView = view;
    // The debouncing listener drops taps that follow too quickly, in addition to the fragment's
    // own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loacationView = null;
    target.addressEdit = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.remarkEdit = null;
    target.divider = null;

    // Removing the listeners drops their captured reference to the fragment.
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
