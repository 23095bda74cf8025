/*
 * Wires DriverManageFragment's four view fields by looking up their ids in the given root view,
 * after the superclass binds its own fields; unbind clears them again.
 */
package com.belrera.shipper.manage.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DriverManageFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private DriverManageFragment target;

  public DriverManageFragment_ViewBinding(DriverManageFragment target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type. The quoted field name is used in that error message.
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mBarText = Utils.findRequiredViewAsType(source, R.id.tool_bar_text, "field 'mBarText'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverManageFragment target = this.target;
    // A second unbind call fails, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabIndicator = null;
    target.mViewPager = null;
    target.mAppBar = null;
    target.mBarText = null;

    // This class's fields are cleared before the superclass releases its own bindings.
    super.unbind();
  }
}
