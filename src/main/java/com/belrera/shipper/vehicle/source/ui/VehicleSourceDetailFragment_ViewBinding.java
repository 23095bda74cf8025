/*
 * Binds the vehicle-source detail screen's views to the fragment's fields and routes taps on six
 * of them to the fragment's single onViewClicked handler. The constructor looks up every view by
 * its resource id, failing at once if one is missing, and attaches the click listeners. unbind
 * later reverses this by nulling the fields, detaching the listeners and then handing off to the
 * base binding. The two steps must run in that order, and unbind may run only once per binding.
 */
package com.belrera.shipper.vehicle.source.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

/**
 * Extends the back-fragment binding, so views that the base class owns are bound and released
 * there rather than here.
 */
public class VehicleSourceDetailFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Holds the fragment only while bound; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private VehicleSourceDetailFragment target;

  /**
   * These six views are kept only so that unbind can remove their listeners without looking the
   * views up again.
   */
  private View releaseBtnClickView;
  private View backBtnClickView;
  private View startParentClickView;
  private View endParentClickView;
  private View timeParentClickView;
  private View timeEndParentClickView;

  public VehicleSourceDetailFragment_ViewBinding(final VehicleSourceDetailFragment target,
      View source) {
    // The base constructor runs first, so its fields are set before this class binds its own.
    super(target, source);
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.startInfoView = Utils.findRequiredViewAsType(source, R.id.start_info, "field 'startInfoView'", TextView.class);
    target.endInfoView = Utils.findRequiredViewAsType(source, R.id.end_info, "field 'endInfoView'", TextView.class);
    target.timeInfoView = Utils.findRequiredViewAsType(source, R.id.time_info, "field 'timeInfoView'", TextView.class);
    target.timeEndInfoView = Utils.findRequiredViewAsType(source, R.id.time_end_info, "field 'timeEndInfoView'", TextView.class);
    target.priceInfoView = Utils.findRequiredViewAsType(source, R.id.price_info, "field 'priceInfoView'", EditText.class);
    // The release button needs both a field and a click listener. It is found once as a plain View
    // and then cast, and the description names both uses, so a missing-view error reports both.
    view = Utils.findRequiredView(source, R.id.release_btn, "field 'releaseBtn' and method 'onViewClicked'");
    target.releaseBtn = Utils.castView(view, R.id.release_btn, "field 'releaseBtn'", LinearLayout.class);
    releaseBtnClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps. Every listener here calls the
    // same onViewClicked, so that method must tell the taps apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoLook = Utils.findRequiredViewAsType(source, R.id.info_look, "field 'infoLook'", LinearLayout.class);
    target.startInfoLookView = Utils.findRequiredViewAsType(source, R.id.start_info_look, "field 'startInfoLookView'", TextView.class);
    target.endInfoLookView = Utils.findRequiredViewAsType(source, R.id.end_info_look, "field 'endInfoLookView'", TextView.class);
    target.timeInfoLookView = Utils.findRequiredViewAsType(source, R.id.time_info_look, "field 'timeInfoLookView'", TextView.class);
    target.timeEndInfoLookView = Utils.findRequiredViewAsType(source, R.id.time_end_info_look, "field 'timeEndInfoLookView'", TextView.class);
    target.priceInfoLookView = Utils.findRequiredViewAsType(source, R.id.price_info_look, "field 'priceInfoLookView'", TextView.class);
    target.priceLookParentView = Utils.findRequiredViewAsType(source, R.id.price_look_parent, "field 'priceLookParentView'", RelativeLayout.class);
    target.carParentView = Utils.findRequiredViewAsType(source, R.id.car_parent, "field 'carParentView'", RelativeLayout.class);
    target.carInfoLookView = Utils.findRequiredViewAsType(source, R.id.car_info_look, "field 'carInfoLookView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    backBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start, end, time and time-end containers have no fragment field; they are looked up only
    // to receive clicks, yet they are still required, so a missing id fails binding.
    view = Utils.findRequiredView(source, R.id.start_parent, "method 'onViewClicked'");
    startParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_parent, "method 'onViewClicked'");
    endParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_parent, "method 'onViewClicked'");
    timeParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_end_parent, "method 'onViewClicked'");
    timeEndParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleSourceDetailFragment target = this.target;
    // A second unbind throws here instead of running through the fields again on a binding that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so any later call fails at the check above.
    this.target = null;

    target.scrollView = null;
    target.startInfoView = null;
    target.endInfoView = null;
    target.timeInfoView = null;
    target.timeEndInfoView = null;
    target.priceInfoView = null;
    target.releaseBtn = null;
    target.infoLook = null;
    target.startInfoLookView = null;
    target.endInfoLookView = null;
    target.timeInfoLookView = null;
    target.timeEndInfoLookView = null;
    target.priceInfoLookView = null;
    target.priceLookParentView = null;
    target.carParentView = null;
    target.carInfoLookView = null;
    target.backBtn = null;

    // Each anonymous listener captures the fragment. Clearing it here stops the views from keeping
    // the fragment reachable after unbind, and nulling the field releases the view.
    releaseBtnClickView.setOnClickListener(null);
    releaseBtnClickView = null;
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    startParentClickView.setOnClickListener(null);
    startParentClickView = null;
    endParentClickView.setOnClickListener(null);
    endParentClickView = null;
    timeParentClickView.setOnClickListener(null);
    timeParentClickView = null;
    timeEndParentClickView.setOnClickListener(null);
    timeEndParentClickView = null;

    // The base class releases its own bindings last, after this class has cleared everything it
    // added.
    super.unbind();
  }
}
