/*
 * Connects DispatchedFragment to its inflated layout. It finds each text view and the price
 * container by id and assigns them to the fragment's fields. It sends clicks on the details and
 * release-again buttons to target.onViewClicked through debouncing listeners. The target and both
 * button views are kept so that unbind can null the fields and detach the listeners. A second
 * unbind throws instead of running twice.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class DispatchedFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DispatchedFragment target;

  /**
   * Kept only so unbind can remove the details button's listener.
   */
  private View view2131296489;

  /**
   * Kept only so unbind can remove the release-again button's listener.
   */
  private View view2131296865;

  public DispatchedFragment_ViewBinding(final DispatchedFragment target, View source) {
    // The base binding runs first, before this class assigns the fragment's own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.kilometreView = Utils.findRequiredViewAsType(source, R.id.kilometre_view, "field 'kilometreView'", TextView.class);
    target.startCityView = Utils.findRequiredViewAsType(source, R.id.start_city_view, "field 'startCityView'", TextView.class);
    target.endCityView = Utils.findRequiredViewAsType(source, R.id.end_city_view, "field 'endCityView'", TextView.class);
    target.transitView = Utils.findRequiredViewAsType(source, R.id.transit_view, "field 'transitView'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", TextView.class);
    target.priceParent = Utils.findRequiredViewAsType(source, R.id.price_parent, "field 'priceParent'", LinearLayout.class);
    // A button only needs to exist here, not be a given type, because it is kept as a plain View
    // for its listener.
    view = Utils.findRequiredView(source, R.id.details_btn, "method 'onViewClicked'");
    view2131296489 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap should not open
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_again_btn, "method 'onViewClicked'");
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DispatchedFragment target = this.target;
    // After the first unbind, target is null and any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderType = null;
    target.kilometreView = null;
    target.startCityView = null;
    target.endCityView = null;
    target.transitView = null;
    target.carType = null;
    target.timeView = null;
    target.priceView = null;
    target.orderNum = null;
    target.hintView = null;
    target.priceParent = null;

    // Listeners are detached so the buttons no longer hold a reference to the fragment.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;

    // The parent cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
