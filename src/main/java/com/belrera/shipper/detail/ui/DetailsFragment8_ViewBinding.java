/*
 * Binds DetailsFragment8's single task detail panel to its field and fails at construction if the
 * id is absent or of another type. unbind nulls the field, and a second unbind throws because
 * target is cleared first.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;

public class DetailsFragment8_ViewBinding implements Unbinder {
  private DetailsFragment8 target;

  @UiThread
  public DetailsFragment8_ViewBinding(DetailsFragment8 target, View source) {
    this.target = target;

    target.taskDetailInfoView = Utils.findRequiredViewAsType(source, R.id.task_detail_info_view, "field 'taskDetailInfoView'", TaskDetailInfoView.class);
  }

  @Override
  public void unbind() {
    DetailsFragment8 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskDetailInfoView = null;
  }
}
