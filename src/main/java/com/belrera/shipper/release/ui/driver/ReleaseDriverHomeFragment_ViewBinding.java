package com.belrera.shipper.release.ui.driver;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.MessageIconView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReleaseDriverHomeFragment_ViewBinding implements Unbinder {
  private ReleaseDriverHomeFragment target;

  @UiThread
  public ReleaseDriverHomeFragment_ViewBinding(ReleaseDriverHomeFragment target, View source) {
    this.target = target;

    target.locationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'locationText'", TextView.class);
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mBarText = Utils.findRequiredViewAsType(source, R.id.tool_bar_text, "field 'mBarText'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.messageIconView = Utils.findRequiredViewAsType(source, R.id.message_icon_view, "field 'messageIconView'", MessageIconView.class);
  }

  @Override
  public void unbind() {
    ReleaseDriverHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationText = null;
    target.mTabIndicator = null;
    target.mViewPager = null;
    target.mAppBar = null;
    target.mBarText = null;
    target.mTitleView = null;
    target.messageIconView = null;
  }
}
