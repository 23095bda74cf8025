/*
 * Binds TaskBidPriceView's only text field to the bid_price_view id and clears it again on unbind.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class TaskBidPriceView_ViewBinding implements Unbinder {
  private TaskBidPriceView target;

  public TaskBidPriceView_ViewBinding(TaskBidPriceView target) {
    this(target, target);
  }

  public TaskBidPriceView_ViewBinding(TaskBidPriceView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view found is not a
    // TextView.
    target.bidPriceView = Utils.findRequiredViewAsType(source, R.id.bid_price_view, "field 'bidPriceView'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskBidPriceView target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bidPriceView = null;
  }
}
