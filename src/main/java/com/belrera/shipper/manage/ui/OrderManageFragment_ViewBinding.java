/*
 * Binds the tab indicator and view pager that OrderManageFragment needs from its inflated layout,
 * on top of whatever the base back-fragment binding sets up. The constructor calls super first.
 * unbind nulls this class's fields before calling super.unbind, so teardown runs in the reverse
 * order of setup.
 */
package com.belrera.shipper.manage.ui;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderManageFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private OrderManageFragment target;

  @UiThread
  public OrderManageFragment_ViewBinding(OrderManageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderManageFragment target = this.target;
    // A second unbind call throws here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.mViewPager = null;

    super.unbind();
  }
}
