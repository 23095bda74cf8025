/*
 * Wires a DriverSelectAdapter.ViewHolder to its row. The constructor fills the checkbox, the
 * select text, the avatar, and the name and phone views by id. unbind refuses a repeat call, then
 * nulls the same five fields.
 */
package com.belrera.shipper.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class DriverSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DriverSelectAdapter.ViewHolder target;

  @UiThread
  public DriverSelectAdapter$ViewHolder_ViewBinding(DriverSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.selectState = Utils.findRequiredViewAsType(source, R.id.select_state, "field 'selectState'", CheckBox.class);
    target.selectText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectText'", TextView.class);
    // Unlike the contact row, head_image here must be a platform ImageView, matching the holder's
    // field type.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.userPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'userPhoneView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields means a second unbind throws instead of
    // touching a released holder.
    this.target = null;

    target.selectState = null;
    target.selectText = null;
    target.headImage = null;
    target.userNameView = null;
    target.userPhoneView = null;
  }
}
