/*
 * Looks up a city row's name and delete views by id and stores them in the holder. It clears both
 * fields on unbind and throws if unbind runs a second time.
 */
package com.belrera.shipper.me.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class StartShipmentBinder$ViewHolder_ViewBinding implements Unbinder {
  private StartShipmentBinder.ViewHolder target;

  public StartShipmentBinder$ViewHolder_ViewBinding(StartShipmentBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  public void unbind() {
    StartShipmentBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.delete = null;
  }
}
