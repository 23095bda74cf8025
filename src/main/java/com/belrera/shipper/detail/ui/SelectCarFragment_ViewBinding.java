/*
 * Links a SelectCarFragment to its layout on top of the base white-back binding. The constructor
 * runs the base binding first, then fills the tab indicator, pager, edit text, title text view and
 * search icon fields, each looked up as a required view of the expected type. unbind nulls those
 * same five fields before calling the base unbind, so the base clears its own bindings last.
 */
package com.belrera.shipper.detail.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.TabPageIndicator;

public class SelectCarFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private SelectCarFragment target;

  public SelectCarFragment_ViewBinding(SelectCarFragment target, View source) {
    super(target, source);
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'indicator'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectCarFragment target = this.target;
    // Throws on a second unbind because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.mViewPager = null;
    target.mEditText = null;
    target.titleView = null;
    target.mSearchView = null;

    super.unbind();
  }
}
