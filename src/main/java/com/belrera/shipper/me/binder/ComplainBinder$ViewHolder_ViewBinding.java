/*
 * Assigns the type and time TextViews of a ComplainBinder row holder from views found by id, and
 * nulls both in unbind. A missing id or a view of another class throws during construction, and a
 * second unbind throws IllegalStateException.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class ComplainBinder$ViewHolder_ViewBinding implements Unbinder {
  private ComplainBinder.ViewHolder target;

  @UiThread
  public ComplainBinder$ViewHolder_ViewBinding(ComplainBinder.ViewHolder target, View source) {
    this.target = target;

    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder no longer references the row's views.
    target.typeView = null;
    target.timeView = null;
  }
}
