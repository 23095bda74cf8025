/*
 * Binds SearchFragment's list, refresh layout, text field, search icon and empty-state text from
 * the inflated layout, and routes taps on the cancel button to onViewClicked. It implements
 * Unbinder directly rather than extending a base binding, so its own unbind must clear every field
 * it set and detach the click listener from the stored cancel view. After unbind the fragment's
 * bound fields are null, and a second unbind throws.
 */
package com.belrera.shipper.manage.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View view2131296377;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    // The cancel view is kept in a field so unbind can remove its listener; otherwise the view
    // would keep the listener and, through it, the fragment.
    view2131296377 = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    view2131296377.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mEditText = null;
    target.mSearchView = null;
    target.mEmptyView = null;

    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
