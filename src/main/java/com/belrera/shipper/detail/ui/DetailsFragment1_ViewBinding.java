/*
 * Binds the single TaskDetailInfoView of DetailsFragment1's layout to its field and clears it on
 * unbind(). The constructor must run first, and unbind() may be called only once.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;

public class DetailsFragment1_ViewBinding implements Unbinder {
  private DetailsFragment1 target;

  @UiThread
  public DetailsFragment1_ViewBinding(DetailsFragment1 target, View source) {
    this.target = target;

    target.taskDetailInfoView = Utils.findRequiredViewAsType(source, R.id.task_detail_info_view, "field 'taskDetailInfoView'", TaskDetailInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFragment1 target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskDetailInfoView = null;
  }
}
