/*
 * Connects an AddCarFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id, casts it to the type of the fragment's field and stores it there. Selectors
 * and buttons also get a debounced click listener that forwards to the fragment's onViewClicked.
 * Every view that has a listener is also kept in a field of this class, so unbind can detach the
 * listener later. unbind may run only once: it clears the fragment's fields, removes the listeners
 * and then lets the base binding clear its own bindings.
 */
package com.belrera.shipper.me.ui.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.UploadPhotoView;

/**
 * Extends the base white-back binding, so the base bindings are made first through super and
 * cleared last in unbind.
 */
public class AddCarFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * The bound fragment. It is set in the constructor and nulled by unbind, which reads null as
   * "already unbound".
   */
  private AddCarFragment target;

  /**
   * Each ...ClickView field keeps a view that was given a listener. Some of these views, such as
   * btn_pop, have no field on the fragment, so unbind needs these references to detach them.
   */
  private View carTypeSelectClickView;

  private View carLengthSelectClickView;

  private View btnClickView;

  private View btnStopClickView;

  private View btnBackClickView;

  private View checkExpireClickView;

  private View permitExpireClickView;

  private View vehicleTypeClickView;

  private View plateColorClickView;

  private View energyTypeClickView;

  private View registerDateClickView;

  private View issueDateClickView;

  /**
   * The only reference to the btn_pop view, since the fragment keeps no field for it.
   */
  private View btnPopClickView;

  /**
   * target is final because every anonymous listener below captures it. source is the root that
   * each id is searched under, and a missing id makes the lookup throw, so the layout must contain
   * every one of these views.
   */
  public AddCarFragment_ViewBinding(final AddCarFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
    // description only names the field in the error raised when the view is missing or has another
    // type.
    target.carAddress = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'carAddress'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    // A reused holder for each view that needs both a field and a listener. The same instance is
    // cast into the field, remembered for unbind and given the listener.
    View view;
    // The lookup and the cast are separate here because the uncast view is also stored and given a
    // listener. The description names both the field and the method, so an error points at either.
    view = Utils.findRequiredView(source, R.id.car_type_select_view, "field 'carTypeSelectView' and method 'onViewClicked'");
    target.carTypeSelectView = Utils.castView(view, R.id.car_type_select_view, "field 'carTypeSelectView'", ItemSelectView.class);
    carTypeSelectClickView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread
    // re-enables clicks, so a double tap reaches onViewClicked once. All listeners here call the
    // same method, so only the passed view tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_length_select_view, "field 'carLongSelectView' and method 'onViewClicked'");
    target.carLongSelectView = Utils.castView(view, R.id.car_length_select_view, "field 'carLongSelectView'", ItemSelectView.class);
    carLengthSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The photo upload views, setting and info containers and plate text view are only looked up
    // and stored; they get no listener.
    target.drivingLicenseHomeView = Utils.findRequiredViewAsType(source, R.id.driving_license_home_view, "field 'drivingLicenseHomeView'", UploadPhotoView.class);
    target.drivingLicenseSecondView = Utils.findRequiredViewAsType(source, R.id.driving_license_second_view, "field 'drivingLicenseSecondView'", UploadPhotoView.class);
    target.navicertView = Utils.findRequiredViewAsType(source, R.id.navicert_view, "field 'navicertView'", UploadPhotoView.class);
    target.settingParent = Utils.findRequiredViewAsType(source, R.id.setting_parent, "field 'settingParent'", LinearLayout.class);
    target.carNumView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'carNumView'", TextView.class);
    target.infoParent = Utils.findRequiredViewAsType(source, R.id.info_parent, "field 'infoParent'", RelativeLayout.class);
    // btn, btnStop and btnBack are TextView fields that act as buttons, and each routes its clicks
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onViewClicked'");
    target.btnStop = Utils.castView(view, R.id.btnStop, "field 'btnStop'", TextView.class);
    btnStopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_expire_select_view, "field 'timeCheckExpireView' and method 'onViewClicked'");
    target.timeCheckExpireView = Utils.castView(view, R.id.check_expire_select_view, "field 'timeCheckExpireView'", ItemSelectView.class);
    checkExpireClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permit_expire_select_view, "field 'timePermitExpireView' and method 'onViewClicked'");
    target.timePermitExpireView = Utils.castView(view, R.id.permit_expire_select_view, "field 'timePermitExpireView'", ItemSelectView.class);
    permitExpireClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the ItemEditView and EditText inputs that follow are only stored; none of them
    // gets a listener.
    target.rejectTitle = Utils.findRequiredViewAsType(source, R.id.reject_title_view, "field 'rejectTitle'", TextView.class);
    target.vehicleTonnageView = Utils.findRequiredViewAsType(source, R.id.vehicle_tonnage_view, "field 'vehicleTonnageView'", ItemEditView.class);
    target.grossMassView = Utils.findRequiredViewAsType(source, R.id.gross_mass_view, "field 'grossMassView'", ItemEditView.class);
    target.useCharacterEdit = Utils.findRequiredViewAsType(source, R.id.use_character_view, "field 'useCharacterEdit'", ItemEditView.class);
    target.issuingOrganizationsEdit = Utils.findRequiredViewAsType(source, R.id.issuing_organizations_view, "field 'issuingOrganizationsEdit'", ItemEditView.class);
    target.vinEdit = Utils.findRequiredViewAsType(source, R.id.vin_view, "field 'vinEdit'", ItemEditView.class);
    target.ownerView = Utils.findRequiredViewAsType(source, R.id.owner_view, "field 'ownerView'", ItemEditView.class);
    target.roadTransportCertificateNumberView = Utils.findRequiredViewAsType(source, R.id.road_transport_certificate_number_view, "field 'roadTransportCertificateNumberView'", ItemEditView.class);
    target.vehicleLicenseNoView = Utils.findRequiredViewAsType(source, R.id.vehicle_license_no_view, "field 'vehicleLicenseNoView'", ItemEditView.class);
    target.trailerVehiclePlateNumberView = Utils.findRequiredViewAsType(source, R.id.trailer_vehicle_plate_number_view, "field 'trailerVehiclePlateNumberView'", ItemEditView.class);
    target.vehicleHeightEdit = Utils.findRequiredViewAsType(source, R.id.et_vehicleheight, "field 'vehicleHeightEdit'", EditText.class);
    target.vehicleWidthEdit = Utils.findRequiredViewAsType(source, R.id.et_vehiclewidth, "field 'vehicleWidthEdit'", EditText.class);
    target.vehicleLengthEdit = Utils.findRequiredViewAsType(source, R.id.et_vehiclelength, "field 'vehicleLengthEdit'", EditText.class);
    // The vehicle type, plate color and energy type selectors and the two date selectors each get
    // both a field and a listener, in the same pattern as the selectors above.
    view = Utils.findRequiredView(source, R.id.vehicle_type_view, "field 'vehicleTypeSelectView' and method 'onViewClicked'");
    target.vehicleTypeSelectView = Utils.castView(view, R.id.vehicle_type_view, "field 'vehicleTypeSelectView'", ItemSelectView.class);
    vehicleTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicle_plate_color_view, "field 'vehiclePlateColorSelectView' and method 'onViewClicked'");
    target.vehiclePlateColorSelectView = Utils.castView(view, R.id.vehicle_plate_color_view, "field 'vehiclePlateColorSelectView'", ItemSelectView.class);
    plateColorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_type_view, "field 'energyTypeSelectView' and method 'onViewClicked'");
    target.energyTypeSelectView = Utils.castView(view, R.id.energy_type_view, "field 'energyTypeSelectView'", ItemSelectView.class);
    energyTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_date_view, "field 'registerDateView' and method 'onViewClicked'");
    target.registerDateView = Utils.castView(view, R.id.register_date_view, "field 'registerDateView'", ItemSelectView.class);
    registerDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_date_view, "field 'issueDateView' and method 'onViewClicked'");
    target.issueDateView = Utils.castView(view, R.id.issue_date_view, "field 'issueDateView'", ItemSelectView.class);
    issueDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_pop is looked up only for its click: the description names just the method, and nothing
    // is assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.btn_pop, "method 'onViewClicked'");
    btnPopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any other step, so a repeated unbind throws at the check above
    // instead of touching the views again.
    this.target = null;

    // Dropping the fragment's references to every bound view lets the view hierarchy be released
    // while the fragment object lives on.
    target.carAddress = null;
    target.editText = null;
    target.carTypeSelectView = null;
    target.carLongSelectView = null;
    target.drivingLicenseHomeView = null;
    target.drivingLicenseSecondView = null;
    target.navicertView = null;
    target.settingParent = null;
    target.carNumView = null;
    target.infoParent = null;
    target.btn = null;
    target.btnStop = null;
    target.btnBack = null;
    target.timeCheckExpireView = null;
    target.timePermitExpireView = null;
    target.rejectTitle = null;
    target.vehicleTonnageView = null;
    target.grossMassView = null;
    target.useCharacterEdit = null;
    target.issuingOrganizationsEdit = null;
    target.vinEdit = null;
    target.ownerView = null;
    target.roadTransportCertificateNumberView = null;
    target.vehicleLicenseNoView = null;
    target.trailerVehiclePlateNumberView = null;
    target.vehicleHeightEdit = null;
    target.vehicleWidthEdit = null;
    target.vehicleLengthEdit = null;
    target.vehicleTypeSelectView = null;
    target.vehiclePlateColorSelectView = null;
    target.energyTypeSelectView = null;
    target.registerDateView = null;
    target.issueDateView = null;

    // Each listener captured the fragment, so detaching it stops the view from holding the
    // fragment; the stored view reference is then nulled.
    carTypeSelectClickView.setOnClickListener(null);
    carTypeSelectClickView = null;
    carLengthSelectClickView.setOnClickListener(null);
    carLengthSelectClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    btnStopClickView.setOnClickListener(null);
    btnStopClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    checkExpireClickView.setOnClickListener(null);
    checkExpireClickView = null;
    permitExpireClickView.setOnClickListener(null);
    permitExpireClickView = null;
    vehicleTypeClickView.setOnClickListener(null);
    vehicleTypeClickView = null;
    plateColorClickView.setOnClickListener(null);
    plateColorClickView = null;
    energyTypeClickView.setOnClickListener(null);
    energyTypeClickView = null;
    registerDateClickView.setOnClickListener(null);
    registerDateClickView = null;
    issueDateClickView.setOnClickListener(null);
    issueDateClickView = null;
    btnPopClickView.setOnClickListener(null);
    btnPopClickView = null;

    // The base bindings are cleared last, the reverse of the constructor, which made them first.
    super.unbind();
  }
}
