/*
 * Looks up each view that ExceptionBinder.ViewHolder needs in an inflated exception row, assigns
 * it to the matching field, and clears those fields again on unbind. The constructor must run on
 * the UI thread. Utils.findRequiredViewAsType throws if a view is missing or of the wrong class.
 * unbind works only once, because it nulls the stored target.
 */
package com.belrera.shipper.detail.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class ExceptionBinder$ViewHolder_ViewBinding implements Unbinder {
  private ExceptionBinder.ViewHolder target;

  @UiThread
  public ExceptionBinder$ViewHolder_ViewBinding(ExceptionBinder.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the message Utils builds when the lookup fails.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'descView'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExceptionBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.nameView = null;
    target.descView = null;
    target.stateView = null;
    target.typeView = null;
    target.parentView = null;
  }
}
