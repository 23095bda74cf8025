/*
 * Binds the views of a DriverChildFragment's layout to its fields and sends clicks on the add
 * button and the first tab to its onViewClicked. The constructor looks each id up under the given
 * root view, and ButterKnife's Utils throws if an id is missing or has the wrong type. unbind
 * reverses every binding and may run only once.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class DriverChildFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; setting it to null marks the bindings as
   * cleared.
   */
  private DriverChildFragment target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View addViewView;

  private View tab1View;

  @UiThread
  public DriverChildFragment_ViewBinding(final DriverChildFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    // The view is looked up once as a plain View and then cast, so the field and the click
    // listener share the same object.
    view = Utils.findRequiredView(source, R.id.add_view, "field 'mAddView' and method 'onViewClicked'");
    target.mAddView = Utils.castView(view, R.id.add_view, "field 'mAddView'", TextView.class);
    addViewView = view;
    // The debouncing listener ignores rapid repeated taps, so the handler does not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mKeyWordEditView = Utils.findRequiredViewAsType(source, R.id.keyword_edit, "field 'mKeyWordEditView'", TextView.class);
    // For tab_1 only the click handler is bound; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.tab_1, "method 'onViewClicked'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverChildFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.empty_view = null;
    target.mAddView = null;
    target.mKeyWordEditView = null;

    // Removing the listeners stops the views from keeping the fragment reachable.
    addViewView.setOnClickListener(null);
    addViewView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
  }
}
