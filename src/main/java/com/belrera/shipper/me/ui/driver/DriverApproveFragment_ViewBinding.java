/*
 * Connects the driver approval fragment to its layout: the constructor finds each view by id in
 * source, stores it in the matching field of the fragment, and routes clicks on six of those views
 * to the fragment's single onViewClicked handler. Each view that gets a listener is also kept in a
 * private field of this class so unbind can remove the listener from the same view. Call unbind at
 * most once after construction: it clears the fragment's fields, then the listeners, then hands
 * off to the base binding.
 */
package com.belrera.shipper.me.ui.driver;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.common.widgets.UploadPhotoView;

public class DriverApproveFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Holds the fragment while bound; unbind sets it to null and uses that null to detect a second
   * call.
   */
  private DriverApproveFragment target;

  /**
   * Kept only so unbind can detach the listener from the exact view it was set on; the five fields
   * below serve the same role for the other clickable views.
   */
  private View btnClickView;

  private View timeCheckExpireClickView;

  private View timePermitExpireClickView;

  private View btnPopClickView;

  private View typeParentClickView;

  private View lengthParentClickView;

  public DriverApproveFragment_ViewBinding(final DriverApproveFragment target, View source) {
    // The base binding runs first, filling whatever fields the base fragment declares before this
    // class's own lookups.
    super(target, source);

    this.target = target;

    // Reused holder for each view that needs a listener; views that only fill a field go through
    // findRequiredViewAsType instead.
    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the
    // stated class, so a layout change shows up as an exception here rather than as a null field
    // later.
    target.userNum = Utils.findRequiredViewAsType(source, R.id.user_num, "field 'userNum'", TextView.class);
    target.zhengView = Utils.findRequiredViewAsType(source, R.id.zheng_view, "field 'zhengView'", UploadPhotoView.class);
    target.fanView = Utils.findRequiredViewAsType(source, R.id.fan_view, "field 'fanView'", UploadPhotoView.class);
    target.drivingLicenseView = Utils.findRequiredViewAsType(source, R.id.driving_license_view, "field 'drivingLicenseView'", UploadPhotoView.class);
    target.userParent = Utils.findRequiredViewAsType(source, R.id.user_parent, "field 'userParent'", LinearLayout.class);
    target.carNumView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'carNumView'", TextView.class);
    target.carTypeView = Utils.findRequiredViewAsType(source, R.id.car_type_view, "field 'carTypeView'", TextView.class);
    target.carLengthView = Utils.findRequiredViewAsType(source, R.id.car_length_view, "field 'carLengthView'", TextView.class);
    target.carParent = Utils.findRequiredViewAsType(source, R.id.car_parent, "field 'carParent'", RelativeLayout.class);
    target.editTextNum = Utils.findRequiredViewAsType(source, R.id.edit_text_num, "field 'editTextNum'", EditText.class);
    target.settingParent = Utils.findRequiredViewAsType(source, R.id.setting_parent, "field 'settingParent'", LinearLayout.class);
    target.carTypeBtn = Utils.findRequiredViewAsType(source, R.id.car_type_btn, "field 'carTypeBtn'", TextView.class);
    target.carLengthBtn = Utils.findRequiredViewAsType(source, R.id.car_length_btn, "field 'carLengthBtn'", TextView.class);
    target.mCarAddress = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'mCarAddress'", TextView.class);
    // The btn view both fills a field and gets a listener, so it is found once as a plain View,
    // cast for the field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnClickView = view;
    // DebouncingOnClickListener suppresses a second click that arrives right after the first, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler with the clicked view, so onViewClicked has to
        // tell the sources apart from that view.
        target.onViewClicked(p0);
      }
    });
    // The expiry pickers follow the same find, cast and store steps as btn, with
    // ClassifyBoxRightView as the field type.
    view = Utils.findRequiredView(source, R.id.time_check_expire, "field 'timeCheckExpireView' and method 'onViewClicked'");
    target.timeCheckExpireView = Utils.castView(view, R.id.time_check_expire, "field 'timeCheckExpireView'", ClassifyBoxRightView.class);
    timeCheckExpireClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_permit_expire, "field 'timePermitExpireView' and method 'onViewClicked'");
    target.timePermitExpireView = Utils.castView(view, R.id.time_permit_expire, "field 'timePermitExpireView'", ClassifyBoxRightView.class);
    timePermitExpireClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeCheckExpireText = Utils.findRequiredViewAsType(source, R.id.time_check_expire_text, "field 'timeCheckExpireText'", TextView.class);
    target.timePermitExpireText = Utils.findRequiredViewAsType(source, R.id.time_permit_expire_text, "field 'timePermitExpireText'", TextView.class);
    target.rejectTitleView = Utils.findRequiredViewAsType(source, R.id.reject_title_view, "field 'rejectTitleView'", TextView.class);
    // btn_pop, type_parent and length_parent get a listener but no fragment field, so the View is
    // kept only in this class for unbind.
    view = Utils.findRequiredView(source, R.id.btn_pop, "method 'onViewClicked'");
    btnPopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_parent, "method 'onViewClicked'");
    typeParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.length_parent, "method 'onViewClicked'");
    lengthParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first while the fields below are still reachable
    // through it.
    DriverApproveFragment target = this.target;
    // A repeated unbind fails loudly instead of calling setOnClickListener on the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point fragment code that reads any of these fields gets null, so it must not run
    // once the views are unbound.
    target.userNum = null;
    target.zhengView = null;
    target.fanView = null;
    target.drivingLicenseView = null;
    target.userParent = null;
    target.carNumView = null;
    target.carTypeView = null;
    target.carLengthView = null;
    target.carParent = null;
    target.editTextNum = null;
    target.settingParent = null;
    target.carTypeBtn = null;
    target.carLengthBtn = null;
    target.mCarAddress = null;
    target.btn = null;
    target.timeCheckExpireView = null;
    target.timePermitExpireView = null;
    target.timeCheckExpireText = null;
    target.timePermitExpireText = null;
    target.rejectTitleView = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the fragment,
    // so the views no longer keep it reachable.
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    timeCheckExpireClickView.setOnClickListener(null);
    timeCheckExpireClickView = null;
    timePermitExpireClickView.setOnClickListener(null);
    timePermitExpireClickView = null;
    btnPopClickView.setOnClickListener(null);
    btnPopClickView = null;
    typeParentClickView.setOnClickListener(null);
    typeParentClickView = null;
    lengthParentClickView.setOnClickListener(null);
    lengthParentClickView = null;

    // The base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
