/*
 * Assigns the name label and unbind button of a DriverCompanyBinder row holder from views found by
 * id, and clears both in unbind. Both must be TextViews with the ids name_view and un_bind_btn in
 * the row, otherwise construction throws; a second unbind throws IllegalStateException.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class DriverCompanyBinder$ViewHolder_ViewBinding implements Unbinder {
  private DriverCompanyBinder.ViewHolder target;

  @UiThread
  public DriverCompanyBinder$ViewHolder_ViewBinding(DriverCompanyBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.unBindBtn = Utils.findRequiredViewAsType(source, R.id.un_bind_btn, "field 'unBindBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverCompanyBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    // Once both fields are cleared, the holder no longer holds the row's views.
    target.unBindBtn = null;
  }
}
