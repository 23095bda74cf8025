/*
 * Binds DetailsFragment204's bid-price view and task detail view from the layout onto its fields,
 * looking both up in source. unbind() nulls them and the stored target, and it throws if called
 * again.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.manage.widgets.TaskBidPriceView;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;

public class DetailsFragment204_ViewBinding implements Unbinder {
  private DetailsFragment204 target;

  @UiThread
  public DetailsFragment204_ViewBinding(DetailsFragment204 target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from source, so the layout must contain both ids.
    target.taskBidPriceView = Utils.findRequiredViewAsType(source, R.id.task_bid_price_view, "field 'taskBidPriceView'", TaskBidPriceView.class);
    target.taskDetailInfoView = Utils.findRequiredViewAsType(source, R.id.task_detail_info_view, "field 'taskDetailInfoView'", TaskDetailInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFragment204 target = this.target;
    // Clearing target first makes any later unbind() call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskBidPriceView = null;
    target.taskDetailInfoView = null;
  }
}
