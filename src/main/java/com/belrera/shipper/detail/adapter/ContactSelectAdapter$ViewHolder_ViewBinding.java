/*
 * Attaches a ContactSelectAdapter.ViewHolder to its row view by looking up nine child views by id
 * and writing each into the holder's field; unbind later nulls those same nine fields. The two
 * methods must stay in step, so a field added to one needs a matching line in the other.
 */
package com.belrera.shipper.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.ImageView;

public class ContactSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactSelectAdapter.ViewHolder target;

  @UiThread
  public ContactSelectAdapter$ViewHolder_ViewBinding(ContactSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and checked against the given class, so the row layout must contain
    // these ids with matching view types.
    target.selectState = Utils.findRequiredViewAsType(source, R.id.select_state, "field 'selectState'", CheckBox.class);
    target.selectText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectText'", TextView.class);
    target.carNumView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'carNumView'", TextView.class);
    target.carInfoView = Utils.findRequiredViewAsType(source, R.id.car_info_view, "field 'carInfoView'", TextView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.userPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'userPhoneView'", TextView.class);
    target.userParent = Utils.findRequiredViewAsType(source, R.id.user_parent, "field 'userParent'", LinearLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", TextView.class);
    // This is the app's own ImageView widget from common.widgets, not the platform class, so
    // head_image in this layout must be that type.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.selectState = null;
    target.selectText = null;
    target.carNumView = null;
    target.carInfoView = null;
    target.userNameView = null;
    target.userPhoneView = null;
    target.userParent = null;
    target.stateView = null;
    target.headView = null;
  }
}
