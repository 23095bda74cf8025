package com.belrera.shipper.common.widgets.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.belrera.shipper.R;

public class CustomMapView_ViewBinding implements Unbinder {
  private CustomMapView target;

  @UiThread
  public CustomMapView_ViewBinding(CustomMapView target) {
    this(target, target);
  }

  @UiThread
  public CustomMapView_ViewBinding(CustomMapView target, View source) {
    this.target = target;

    // the view itself has the id map_view in its page's layout: the map is looked up inside the layout it inflated
    target.mMapView = Utils.findRequiredViewAsType(((ViewGroup) source).getChildAt(0), R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMapView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
