/*
 * Binds DetailsFragment202's price-driver view and task detail view from the layout onto its
 * fields, looking both up in source. unbind() nulls them and the stored target, and it throws if
 * called again.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskPriceDriverView;

public class DetailsFragment202_ViewBinding implements Unbinder {
  private DetailsFragment202 target;

  @UiThread
  public DetailsFragment202_ViewBinding(DetailsFragment202 target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from source, so the layout must contain both ids.
    target.taskPriceDriverView = Utils.findRequiredViewAsType(source, R.id.task_price_driver_view, "field 'taskPriceDriverView'", TaskPriceDriverView.class);
    target.taskDetailInfoView = Utils.findRequiredViewAsType(source, R.id.task_detail_info_view, "field 'taskDetailInfoView'", TaskDetailInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFragment202 target = this.target;
    // Clearing target first makes any later unbind() call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskPriceDriverView = null;
    target.taskDetailInfoView = null;
  }
}
