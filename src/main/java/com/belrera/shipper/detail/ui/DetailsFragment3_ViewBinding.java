/*
 * Binds DetailsFragment3's taskInfoView and taskDetailInfoView, the views that initGlobalViews
 * fills, from the layout onto the fragment's fields. unbind() nulls both views and the stored
 * target.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskInfoView;

public class DetailsFragment3_ViewBinding implements Unbinder {
  private DetailsFragment3 target;

  @UiThread
  public DetailsFragment3_ViewBinding(DetailsFragment3 target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing from source.
    target.taskInfoView = Utils.findRequiredViewAsType(source, R.id.task_info_view, "field 'taskInfoView'", TaskInfoView.class);
    target.taskDetailInfoView = Utils.findRequiredViewAsType(source, R.id.task_detail_info_view, "field 'taskDetailInfoView'", TaskDetailInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFragment3 target = this.target;
    // Throws on a second unbind(), since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskInfoView = null;
    target.taskDetailInfoView = null;
  }
}
