/*
 * Connects a VehicleSourceBinder.ViewHolder to the views in its row layout. The constructor fills
 * each field by id, and unbind clears them again.
 */
package com.belrera.shipper.vehicle.source.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class VehicleSourceBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, it serves as the flag that tells whether bindings
   * are still live.
   */
  private VehicleSourceBinder.ViewHolder target;

  @UiThread
  public VehicleSourceBinder$ViewHolder_ViewBinding(VehicleSourceBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type throws
    // IllegalStateException, using the quoted field name in the message, so the row layout must
    // contain all ten views.
    target.placeView = Utils.findRequiredViewAsType(source, R.id.place_view, "field 'placeView'", TextView.class);
    target.vehicleTypeView = Utils.findRequiredViewAsType(source, R.id.vehicle_type_view, "field 'vehicleTypeView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.mobileParentView = Utils.findRequiredViewAsType(source, R.id.mobile_parent, "field 'mobileParentView'", LinearLayout.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TextView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.driver_mobile_view, "field 'mobileView'", TextView.class);
    target.priceParentView = Utils.findRequiredViewAsType(source, R.id.price_parent, "field 'priceParentView'", LinearLayout.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleSourceBinder.ViewHolder target = this.target;
    // A second call finds target already null and fails, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call fails at the check above and never
    // touches the holder again.
    this.target = null;

    // Nulling every field lets the holder drop its references to the row views.
    target.placeView = null;
    target.vehicleTypeView = null;
    target.timeView = null;
    target.mobileParentView = null;
    target.btn = null;
    target.tipView = null;
    target.mobileView = null;
    target.priceParentView = null;
    target.priceView = null;
    target.statusView = null;
  }
}
