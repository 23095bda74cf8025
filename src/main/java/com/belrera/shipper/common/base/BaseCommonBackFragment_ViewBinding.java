/*
 * Generated ButterKnife binder for BaseCommonBackFragment. The constructor looks up the required
 * view with id common_title in the source tree and assigns it to mTitleView, and unbind clears
 * that field.
 */
package com.belrera.shipper.common.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.CommonTitleLayout;

public class BaseCommonBackFragment_ViewBinding implements Unbinder {
  private BaseCommonBackFragment target;

  public BaseCommonBackFragment_ViewBinding(BaseCommonBackFragment target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", CommonTitleLayout.class);
  }

  @Override
  public void unbind() {
    BaseCommonBackFragment target = this.target;
    // A second unbind call fails fast instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
