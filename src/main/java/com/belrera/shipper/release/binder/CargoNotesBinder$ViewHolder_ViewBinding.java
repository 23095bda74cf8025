/*
 * Looks up the twelve views of a cargo note row and stores them on the ViewHolder through
 * ButterKnife. Every view is required, so a layout missing any of these ids fails at bind time
 * rather than leaving a null field. unbind() clears the same fields and works only once.
 */
package com.belrera.shipper.release.binder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class CargoNotesBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled on the first unbind, which is how a repeated unbind is caught.
   */
  private CargoNotesBinder.ViewHolder target;

  public CargoNotesBinder$ViewHolder_ViewBinding(CargoNotesBinder.ViewHolder target, View source) {
    this.target = target;

    target.no = Utils.findRequiredViewAsType(source, R.id.no_type, "field 'no'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.transitType = Utils.findRequiredViewAsType(source, R.id.transit_type, "field 'transitType'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.infoHint = Utils.findRequiredViewAsType(source, R.id.info_hint, "field 'infoHint'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    // The divider is bound as a plain View with no cast, because it is only used for its margins.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The row's parent layout is bound as a RelativeLayout. The whole row's click listener is
    // attached to it.
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'mParentView'", RelativeLayout.class);
    target.timeHintView = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'timeHintView'", TextView.class);
  }

  @Override
  public void unbind() {
    CargoNotesBinder.ViewHolder target = this.target;
    // A second unbind call throws here instead of clearing fields on a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is reset, so the holder no longer keeps the inflated row views reachable.
    target.no = null;
    target.type = null;
    target.transitType = null;
    target.address = null;
    target.phone = null;
    target.infoHint = null;
    target.info = null;
    target.time = null;
    target.btnDelete = null;
    target.divider = null;
    target.mParentView = null;
    target.timeHintView = null;
  }
}
