/*
 * Looks up the four child views of a message row by id in the given root view and stores them in
 * the holder's fields, and clears those fields again when unbound. Each lookup fails at once if
 * the layout lacks that id or the view has another type.
 */
package com.belrera.shipper.me.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.ImageView;

/**
 * Holds the holder between binding and unbinding, so unbind knows which fields to clear.
 */
public class MessageBinder$ViewHolder_ViewBinding implements Unbinder {
  private MessageBinder.ViewHolder target;

  public MessageBinder$ViewHolder_ViewBinding(MessageBinder.ViewHolder target, View source) {
    this.target = target;

    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    target.lookBtn = Utils.findRequiredViewAsType(source, R.id.look_btn, "field 'lookBtn'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageBinder.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding may be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.contentView = null;
    target.lookBtn = null;
    target.timeView = null;
  }
}
