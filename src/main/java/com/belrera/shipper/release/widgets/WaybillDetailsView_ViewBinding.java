package com.belrera.shipper.release.widgets;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.ClassifyBoxTextView;

public class WaybillDetailsView_ViewBinding implements Unbinder {
  private WaybillDetailsView target;

  @UiThread
  public WaybillDetailsView_ViewBinding(WaybillDetailsView target) {
    this(target, target);
  }

  @UiThread
  public WaybillDetailsView_ViewBinding(WaybillDetailsView target, View source) {
    this.target = target;

    target.classifyVolume = Utils.findRequiredViewAsType(source, R.id.classify_volume, "field 'classifyVolume'", ClassifyBoxTextView.class);
    target.cargoInfoIew = Utils.findRequiredViewAsType(source, R.id.cargo_info_iew, "field 'cargoInfoIew'", ClassifyBoxTextView.class);
    target.carView = Utils.findRequiredViewAsType(source, R.id.car_view, "field 'carView'", ClassifyBoxTextView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", ClassifyBoxTextView.class);
    target.waybillNumView = Utils.findRequiredViewAsType(source, R.id.waybill_num_view, "field 'waybillNumView'", ClassifyBoxTextView.class);
    target.waybillTimeView = Utils.findRequiredViewAsType(source, R.id.waybill_time_view, "field 'waybillTimeView'", ClassifyBoxTextView.class);
  }

  @Override
  public void unbind() {
    WaybillDetailsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyVolume = null;
    target.cargoInfoIew = null;
    target.carView = null;
    target.remarkView = null;
    target.waybillNumView = null;
    target.waybillTimeView = null;
  }
}
