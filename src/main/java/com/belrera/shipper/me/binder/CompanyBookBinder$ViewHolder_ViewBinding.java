/*
 * Assigns the five view fields of a CompanyBookBinder row holder from views looked up by id in the
 * row, and clears them again in unbind. The constructor must run before the holder reads any of
 * those fields, and unbind can succeed only once per instance.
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

public class CompanyBookBinder$ViewHolder_ViewBinding implements Unbinder {
  private CompanyBookBinder.ViewHolder target;

  @UiThread
  public CompanyBookBinder$ViewHolder_ViewBinding(CompanyBookBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class, so a
    // broken layout fails when the holder is built, not at first use; the quoted field name only
    // labels that error.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'delete'", DrawableTextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyBookBinder.ViewHolder target = this.target;
    // target is set to null right after this check, so a second unbind call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.phone = null;
    target.remark = null;
    target.delete = null;
    // Clearing the fields drops the holder's references to the row's views even if the holder
    // object itself stays reachable.
    target.mRootView = null;
  }
}
