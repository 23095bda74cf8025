/*
 * Binds the four panel views of DetailsFragment7's layout to its fields and clears them again on
 * unbind. The constructor needs every id present in source with the matching type, or ButterKnife
 * throws. unbind nulls target first, so a second call throws IllegalStateException instead of
 * running again.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.manage.widgets.TaskAppraiseView;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskInfoView;
import com.belrera.shipper.manage.widgets.TransportTimeInfoView;

public class DetailsFragment7_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check on it stops the bindings from being cleared twice.
   */
  private DetailsFragment7 target;

  @UiThread
  public DetailsFragment7_ViewBinding(DetailsFragment7 target, View source) {
    this.target = target;

    target.transportTimeInfoView = Utils.findRequiredViewAsType(source, R.id.transport_time_info_view, "field 'transportTimeInfoView'", TransportTimeInfoView.class);
    target.taskInfoView = Utils.findRequiredViewAsType(source, R.id.task_info_view, "field 'taskInfoView'", TaskInfoView.class);
    target.taskDetailInfoView = Utils.findRequiredViewAsType(source, R.id.task_detail_info_view, "field 'taskDetailInfoView'", TaskDetailInfoView.class);
    target.appraiseView = Utils.findRequiredViewAsType(source, R.id.appraise_view, "field 'appraiseView'", TaskAppraiseView.class);
  }

  @Override
  public void unbind() {
    DetailsFragment7 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transportTimeInfoView = null;
    target.taskInfoView = null;
    target.taskDetailInfoView = null;
    target.appraiseView = null;
  }
}
