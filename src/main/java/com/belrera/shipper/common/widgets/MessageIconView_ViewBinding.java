package com.belrera.shipper.common.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class MessageIconView_ViewBinding implements Unbinder {
  private MessageIconView target;

  public MessageIconView_ViewBinding(MessageIconView target) {
    this(target, target);
  }

  public MessageIconView_ViewBinding(MessageIconView target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mRedBudge = Utils.findRequiredViewAsType(source, R.id.red_budge, "field 'mRedBudge'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageIconView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mRedBudge = null;
  }
}
