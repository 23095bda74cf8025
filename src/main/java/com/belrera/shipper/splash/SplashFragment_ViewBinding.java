/*
 * Fills SplashFragment's four view fields by id from its layout and clears them again on unbind.
 * ButterKnife fails at bind time if any view is missing or has the wrong type.
 */
package com.belrera.shipper.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.ImageView;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    // Each lookup passes the field name so that a failed bind can report which view was missing.
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.appDate = Utils.findRequiredViewAsType(source, R.id.app_date, "field 'appDate'", TextView.class);
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashFragment target = this.target;
    // A second unbind throws because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appName = null;
    target.appDate = null;
    target.appTitle = null;
    target.image = null;
  }
}
