/*
 * Generated ButterKnife binder for BaseCommonWhiteBackFragment. The constructor assigns the
 * required common_title view to mTitleView, throwing if it is absent, and unbind clears the field.
 */
package com.belrera.shipper.common.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.CommonTitleLayout;

public class BaseCommonWhiteBackFragment_ViewBinding implements Unbinder {
  private BaseCommonWhiteBackFragment target;

  public BaseCommonWhiteBackFragment_ViewBinding(BaseCommonWhiteBackFragment target,
      View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", CommonTitleLayout.class);
  }

  @Override
  public void unbind() {
    BaseCommonWhiteBackFragment target = this.target;
    // Calling unbind a second time throws instead of repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
