/*
 * Wires the views of a DetailsFragment6 layout into the fragment's fields and routes clicks on the
 * more and back icons to the fragment's onViewClicked. The constructor looks up each view in
 * source and assigns it, and ButterKnife throws if an id is missing or has the wrong type. unbind
 * later nulls those fields and detaches both click listeners. It must run after construction, and
 * a second call throws.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.map.CustomMapView;
import com.belrera.shipper.common.widgets.scrolllayout.DrawerScrollView;

public class DetailsFragment6_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private DetailsFragment6 target;

  /**
   * Kept only so unbind can remove the click listener from the more icon.
   */
  private View moreIconView;

  private View backIconView;

  @UiThread
  public DetailsFragment6_ViewBinding(final DetailsFragment6 target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", CustomMapView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'locationText'", TextView.class);
    // The more icon is both a bound field and a click source, so it is fetched once as a plain
    // View, then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.more_icon, "field 'moreIcon' and method 'onViewClicked'");
    target.moreIcon = Utils.castView(view, R.id.more_icon, "field 'moreIcon'", ImageView.class);
    moreIconView = view;
    // Both icons call the same onViewClicked and pass the clicked view, while the debouncing
    // listener drops a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.locaiotnIcon = Utils.findRequiredViewAsType(source, R.id.locaiotn_icon, "field 'locaiotnIcon'", ImageView.class);
    target.submitError = Utils.findRequiredViewAsType(source, R.id.submitError, "field 'submitError'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", DrawerScrollView.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onViewClicked'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DetailsFragment6 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.stateText = null;
    target.locationText = null;
    target.moreIcon = null;
    target.locaiotnIcon = null;
    target.submitError = null;
    target.mScrollView = null;

    moreIconView.setOnClickListener(null);
    moreIconView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
