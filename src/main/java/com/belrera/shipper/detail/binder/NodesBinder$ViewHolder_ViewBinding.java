/*
 * Binds the fourteen views of a NodesBinder.ViewHolder from an inflated node row and sets every
 * one of those fields back to null on unbind. Ten lookups cast to TextView or LinearLayout through
 * findRequiredViewAsType. The three dividers are fetched as plain View through findRequiredView.
 * unbind may be called once only.
 */
package com.belrera.shipper.detail.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class NodesBinder$ViewHolder_ViewBinding implements Unbinder {
  private NodesBinder.ViewHolder target;

  @UiThread
  public NodesBinder$ViewHolder_ViewBinding(NodesBinder.ViewHolder target, View source) {
    this.target = target;

    // Field no is looked up under R.id.no_type, so the field name and the id differ here.
    target.no = Utils.findRequiredViewAsType(source, R.id.no_type, "field 'no'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.transitType = Utils.findRequiredViewAsType(source, R.id.transit_type, "field 'transitType'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.infoHint = Utils.findRequiredViewAsType(source, R.id.info_hint, "field 'infoHint'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tiView = Utils.findRequiredViewAsType(source, R.id.tiView, "field 'tiView'", TextView.class);
    // These fields are plain View because setData only changes their visibility, so no cast is
    // requested.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.nodesDividerT = Utils.findRequiredView(source, R.id.nodes_divider_t, "field 'nodesDividerT'");
    target.nodesDividerB = Utils.findRequiredView(source, R.id.nodes_divider_b, "field 'nodesDividerB'");
    target.ti_hint_p = Utils.findRequiredViewAsType(source, R.id.ti_hint_p, "field 'ti_hint_p'", LinearLayout.class);
    target.timeHintView = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'timeHintView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NodesBinder.ViewHolder target = this.target;
    // Calling unbind again after the target was cleared throws instead of repeating the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no = null;
    target.type = null;
    target.transitType = null;
    target.address = null;
    target.phone = null;
    target.infoHint = null;
    target.info = null;
    target.time = null;
    target.tiView = null;
    target.divider = null;
    target.nodesDividerT = null;
    target.nodesDividerB = null;
    target.ti_hint_p = null;
    target.timeHintView = null;
  }
}
