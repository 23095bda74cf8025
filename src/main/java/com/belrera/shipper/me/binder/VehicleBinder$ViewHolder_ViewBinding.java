/*
 * Looks up the ten views of a vehicle row by id in the given root view and stores them in the
 * holder. These are the plate, type hint, status, icon, photo, name, phone, two action buttons and
 * the clickable parent layout. The unbind method nulls each of the ten again and throws if it is
 * called after the bindings were already cleared.
 */
package com.belrera.shipper.me.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class VehicleBinder$ViewHolder_ViewBinding implements Unbinder {
  private VehicleBinder.ViewHolder target;

  public VehicleBinder$ViewHolder_ViewBinding(VehicleBinder.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws straight away if its id is absent or the view has a different
    // class, so a layout change shows up when the holder is built.
    target.plateNumView = Utils.findRequiredViewAsType(source, R.id.plate_num_view, "field 'plateNumView'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // The ids btnDelete and btnStop feed the fields delete and stop, so renaming either id in the
    // layout means editing these lines.
    target.delete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'delete'", DrawableTextView.class);
    target.stop = Utils.findRequiredViewAsType(source, R.id.btnStop, "field 'stop'", DrawableTextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VehicleBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops a holder that outlives its view from keeping that view hierarchy
    // alive.
    target.plateNumView = null;
    target.hint = null;
    target.stateView = null;
    target.rightIcon = null;
    target.photo = null;
    target.name = null;
    target.phone = null;
    target.delete = null;
    target.stop = null;
    target.parentView = null;
  }
}
