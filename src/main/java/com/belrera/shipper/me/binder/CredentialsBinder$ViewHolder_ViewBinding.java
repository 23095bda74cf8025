/*
 * Assigns four view fields of a CredentialsBinder row holder (title type text, content text,
 * credential type text and right icon) from views found by id in the row, and nulls all four in
 * unbind. The fields are assigned directly from this class, so they cannot be private on the
 * holder.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class CredentialsBinder$ViewHolder_ViewBinding implements Unbinder {
  private CredentialsBinder.ViewHolder target;

  @UiThread
  public CredentialsBinder$ViewHolder_ViewBinding(CredentialsBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another class, so a layout change
    // that drops or retypes one of these views fails when the holder is created.
    target.titleType = Utils.findRequiredViewAsType(source, R.id.title_type, "field 'titleType'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.credentialTypeView = Utils.findRequiredViewAsType(source, R.id.credential_type_view, "field 'credentialTypeView'", TextView.class);
    // rightIcon is checked against the platform android.widget.ImageView, not the common.widgets
    // ImageView that DriverBinder uses.
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CredentialsBinder.ViewHolder target = this.target;
    // Calling unbind twice throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleType = null;
    target.contentText = null;
    target.credentialTypeView = null;
    target.rightIcon = null;
  }
}
