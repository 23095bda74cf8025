/*
 * Links a SelectDriverFragment to its layout on top of the base white-back binding. It fills the
 * edit text, recycler, refresh layout and search icon fields and routes taps on the btn view to
 * onViewClicked through a debouncing listener. unbind undoes each link in the same order and then
 * calls the base unbind.
 */
package com.belrera.shipper.detail.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class SelectDriverFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private SelectDriverFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131296363;

  public SelectDriverFragment_ViewBinding(final SelectDriverFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131296363 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so fast repeated
    // taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDriverFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mSearchView = null;

    view2131296363.setOnClickListener(null);
    view2131296363 = null;

    super.unbind();
  }
}
