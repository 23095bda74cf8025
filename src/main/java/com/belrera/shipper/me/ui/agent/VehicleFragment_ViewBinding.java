/*
 * Binds VehicleFragment's layout views to its fields and sends clicks on add_view, tab_1 and tab_3
 * to the fragment's onViewClicked. The constructor looks up each view by resource id inside the
 * given source view and casts it to the field's type. It keeps the three clickable views so that
 * unbind can detach their listeners. unbind is meant to run once after construction: it clears the
 * fragment's fields and listeners, and a second call throws.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class VehicleFragment_ViewBinding implements Unbinder {
  private VehicleFragment target;

  /**
   * Holds the add_view view so that unbind can remove its click listener.
   */
  private View view2131296291;

  private View view2131296997;

  private View view2131296999;

  public VehicleFragment_ViewBinding(final VehicleFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    // Lookup and cast are done in two steps so the raw view can be stored and given a listener.
    // The description string names the field and method in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.add_view, "field 'addView' and method 'onViewClicked'");
    target.addView = Utils.castView(view, R.id.add_view, "field 'addView'", DrawableTextView.class);
    view2131296291 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. All three views call
    // onViewClicked, so the fragment tells them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tab_1, "field 'tab1'", DrawableTextView.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_3, "field 'tab3' and method 'onViewClicked'");
    target.tab3 = Utils.castView(view, R.id.tab_3, "field 'tab3'", DrawableTextView.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.carNumEdit = Utils.findRequiredViewAsType(source, R.id.car_num_edit, "field 'carNumEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    VehicleFragment target = this.target;
    // A null target marks an instance that has already been unbound, so a repeat call fails at
    // once instead of working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.addView = null;
    target.tab1 = null;
    target.tab3 = null;
    target.empty_view = null;
    target.carNumEdit = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which hold the
    // fragment.
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
  }
}
