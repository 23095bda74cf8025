/*
 * Assigns seven view fields of a DriverBinder row holder from views found by id: avatar, mobile,
 * name, status, delete and stop buttons, and the parent layout. unbind clears them all again. The
 * avatar is checked against the app's own ImageView from common.widgets, not the platform class,
 * so head_image in the layout must be that widget or the lookup throws.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.ImageView;

public class DriverBinder$ViewHolder_ViewBinding implements Unbinder {
  private DriverBinder.ViewHolder target;

  @UiThread
  public DriverBinder$ViewHolder_ViewBinding(DriverBinder.ViewHolder target, View source) {
    this.target = target;

    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", TextView.class);
    // Both buttons must be DrawableTextView instances; a plain TextView with the same id fails the
    // class check.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", DrawableTextView.class);
    target.btnStop = Utils.findRequiredViewAsType(source, R.id.btnStop, "field 'btnStop'", DrawableTextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverBinder.ViewHolder target = this.target;
    // Only the first unbind succeeds; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.mobile = null;
    target.name = null;
    target.stateView = null;
    target.btnDelete = null;
    target.btnStop = null;
    // With all seven fields nulled, the holder no longer keeps the row's view tree alive.
    target.parentView = null;
  }
}
