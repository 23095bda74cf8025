/*
 * Binds the dispatch-order form's layout to its fragment. The constructor first lets the
 * superclass bind, then finds each required view in source and stores most of them in the
 * fragment's fields. It also attaches debounced click listeners to sixteen views: fifteen call
 * target.onViewClicked(View), and the oil-card row calls onOilCardClicked(View), so the fragment
 * tells taps apart by the view it receives. Each view that gets a listener is also kept in a
 * private field here, since six of them have no fragment field. unbind clears both sets of
 * references once and then calls the superclass.
 */
package com.belrera.shipper.release.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class DispatchOrderFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private DispatchOrderFragment target;

  /**
   * Each of these sixteen fields holds a view whose listener this binding set, so unbind can
   * remove it. They are set only in the constructor and cleared only in unbind.
   */
  private View singleParentClick;
  private View patternParentClick;
  private View releaseBtnClick;
  private View priceParentClick;
  private View bidtypeParentClick;
  private View maxPriceParentClick;
  private View maxPriceInfoClick;
  private View temperatureParentClick;
  private View bidPriceEndTimeParentClick;
  private View oilCardParentClick;
  private View huiParentClick;
  private View addXieViewClick;
  private View addClickViewClick;
  private View infoParentClick;
  private View carParentClick;
  private View remarkParentClick;

  /**
   * Every lookup is required: if the layout in source lacks any listed id, Utils throws and names
   * the field or method in its message. So the layout and these ids must change together.
   */
  public DispatchOrderFragment_ViewBinding(final DispatchOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.patternTextType = Utils.findRequiredViewAsType(source, R.id.pattern_text_type, "field 'patternTextType'", TextView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.volume_view, "field 'volumeView'", TextView.class);
    target.weightView = Utils.findRequiredViewAsType(source, R.id.weight_view, "field 'weightView'", TextView.class);
    target.mCarInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'mCarInfo'", TextView.class);
    target.mRemarkInfo = Utils.findRequiredViewAsType(source, R.id.remark_info, "field 'mRemarkInfo'", TextView.class);
    target.mPriceInfo = Utils.findRequiredViewAsType(source, R.id.price_info, "field 'mPriceInfo'", TextView.class);
    target.mCargoInfo = Utils.findRequiredViewAsType(source, R.id.cargo_info, "field 'mCargoInfo'", TextView.class);
    target.mCountTime = Utils.findRequiredViewAsType(source, R.id.count_time, "field 'mCountTime'", TextView.class);
    target.huiInfo = Utils.findRequiredViewAsType(source, R.id.hui_info, "field 'huiInfo'", TextView.class);
    // Views that are both a fragment field and a click target are found once as a plain View, then
    // cast to their declared type. The same object goes to the fragment field and to the private
    // listener field.
    view = Utils.findRequiredView(source, R.id.single_parent, "field 'singleParent' and method 'onViewClicked'");
    target.singleParent = Utils.castView(view, R.id.single_parent, "field 'singleParent'", LinearLayout.class);
    singleParentClick = view;
    // DebouncingOnClickListener drops a click that comes too soon after an earlier one. The tapped
    // view p0 is passed on, so the one shared onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // doubleParent is bound as a field only and gets no listener, unlike singleParent next to it.
    target.doubleParent = Utils.findRequiredViewAsType(source, R.id.double_parent, "field 'doubleParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pattern_parent, "field 'patternParent' and method 'onViewClicked'");
    target.patternParent = Utils.castView(view, R.id.pattern_parent, "field 'patternParent'", LinearLayout.class);
    patternParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_btn, "field 'releaseBtn' and method 'onViewClicked'");
    target.releaseBtn = Utils.castView(view, R.id.release_btn, "field 'releaseBtn'", LinearLayout.class);
    releaseBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // releaseText is a DrawableTextView from the app's widgets, so the layout must declare that
    // class at release_text, not a plain TextView.
    target.releaseText = Utils.findRequiredViewAsType(source, R.id.release_text, "field 'releaseText'", DrawableTextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.price_parent, "field 'priceParent' and method 'onViewClicked'");
    target.priceParent = Utils.castView(view, R.id.price_parent, "field 'priceParent'", RelativeLayout.class);
    priceParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bidtypeParent, maxPriceParent, temperatureParent and bidPriceEndTimeParentView are cast to
    // RelativeLayout. singleParent, patternParent and releaseBtn above are cast to LinearLayout,
    // and the cast fails if the layout uses another container.
    view = Utils.findRequiredView(source, R.id.bidtype_parent, "field 'bidtypeParent' and method 'onViewClicked'");
    target.bidtypeParent = Utils.castView(view, R.id.bidtype_parent, "field 'bidtypeParent'", RelativeLayout.class);
    bidtypeParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bidtypeInfo = Utils.findRequiredViewAsType(source, R.id.bidtype_info, "field 'bidtypeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.max_price_parent, "field 'maxPriceParent' and method 'onViewClicked'");
    target.maxPriceParent = Utils.castView(view, R.id.max_price_parent, "field 'maxPriceParent'", RelativeLayout.class);
    maxPriceParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // maxPriceInfo is a click target in its own right, apart from maxPriceParent above. A tap on
    // either reaches onViewClicked, but with a different view in p0.
    view = Utils.findRequiredView(source, R.id.max_price_info, "field 'maxPriceInfo' and method 'onViewClicked'");
    target.maxPriceInfo = Utils.castView(view, R.id.max_price_info, "field 'maxPriceInfo'", TextView.class);
    maxPriceInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_parent, "field 'temperatureParent' and method 'onViewClicked'");
    target.temperatureParent = Utils.castView(view, R.id.temperature_parent, "field 'temperatureParent'", RelativeLayout.class);
    temperatureParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.temperatureInfo = Utils.findRequiredViewAsType(source, R.id.temperature_info, "field 'temperatureInfo'", TextView.class);
    target.bidPriceEndTimeInfo = Utils.findRequiredViewAsType(source, R.id.bid_price_end_time_info, "field 'bidPriceEndTimeInfo'", TextView.class);
    // The field name bidPriceEndTimeParentView differs from the id bid_price_end_time_parent. The
    // description string follows the field name, so an error message names the field, not the id.
    view = Utils.findRequiredView(source, R.id.bid_price_end_time_parent, "field 'bidPriceEndTimeParentView' and method 'onViewClicked'");
    target.bidPriceEndTimeParentView = Utils.castView(view, R.id.bid_price_end_time_parent, "field 'bidPriceEndTimeParentView'", RelativeLayout.class);
    bidPriceEndTimeParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // priceReductionParentView, priceReduction, mOilCardInfo and erpNoEdit are bound as fields
    // only. Their edits and text are read or set by the fragment, with no listeners from here.
    target.priceReductionParentView = Utils.findRequiredViewAsType(source, R.id.price_reduction_parent, "field 'priceReductionParentView'", RelativeLayout.class);
    target.priceReduction = Utils.findRequiredViewAsType(source, R.id.price_reduction, "field 'priceReduction'", EditText.class);
    target.mOilCardInfo = Utils.findRequiredViewAsType(source, R.id.oil_card_info, "field 'mOilCardInfo'", TextView.class);
    target.erpNoEdit = Utils.findRequiredViewAsType(source, R.id.erp_no_edit, "field 'erpNoEdit'", EditText.class);
    // The oil-card row is the only view routed to onOilCardClicked instead of onViewClicked. It is
    // kept only in oilCardParentClick, so the fragment never holds it as a field.
    view = Utils.findRequiredView(source, R.id.oil_card_parent, "method 'onOilCardClicked'");
    oilCardParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOilCardClicked(p0);
      }
    });
    // From here to the end, each view is bound for its click alone and gets no fragment field. Its
    // only reference in this class is the matching private field.
    view = Utils.findRequiredView(source, R.id.hui_parent, "method 'onViewClicked'");
    huiParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_xie_view, "method 'onViewClicked'");
    addXieViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_click_view, "method 'onViewClicked'");
    addClickViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_parent, "method 'onViewClicked'");
    infoParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_parent, "method 'onViewClicked'");
    carParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remark_parent, "method 'onViewClicked'");
    remarkParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called only once per binding. Fragment fields are nulled first, then listeners are
   * removed, then the superclass cleans up its own part.
   */
  @Override
  public void unbind() {
    DispatchOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field the constructor set is reset to null here, so the fragment cannot reach
    // views from a destroyed layout after unbinding.
    target.patternTextType = null;
    target.volumeView = null;
    target.weightView = null;
    target.mCarInfo = null;
    target.mRemarkInfo = null;
    target.mPriceInfo = null;
    target.mCargoInfo = null;
    target.mCountTime = null;
    target.huiInfo = null;
    target.singleParent = null;
    target.doubleParent = null;
    target.patternParent = null;
    target.releaseBtn = null;
    target.releaseText = null;
    target.mRecycler = null;
    target.priceParent = null;
    target.bidtypeParent = null;
    target.bidtypeInfo = null;
    target.maxPriceParent = null;
    target.maxPriceInfo = null;
    target.temperatureParent = null;
    target.temperatureInfo = null;
    target.bidPriceEndTimeInfo = null;
    target.bidPriceEndTimeParentView = null;
    target.priceReductionParentView = null;
    target.priceReduction = null;
    target.mOilCardInfo = null;
    target.erpNoEdit = null;

    // Clearing each listener removes the anonymous DebouncingOnClickListener, which holds the
    // final target. Without this, a view that outlives the binding could still call into the
    // fragment.
    singleParentClick.setOnClickListener(null);
    singleParentClick = null;
    patternParentClick.setOnClickListener(null);
    patternParentClick = null;
    releaseBtnClick.setOnClickListener(null);
    releaseBtnClick = null;
    priceParentClick.setOnClickListener(null);
    priceParentClick = null;
    bidtypeParentClick.setOnClickListener(null);
    bidtypeParentClick = null;
    maxPriceParentClick.setOnClickListener(null);
    maxPriceParentClick = null;
    maxPriceInfoClick.setOnClickListener(null);
    maxPriceInfoClick = null;
    temperatureParentClick.setOnClickListener(null);
    temperatureParentClick = null;
    bidPriceEndTimeParentClick.setOnClickListener(null);
    bidPriceEndTimeParentClick = null;
    oilCardParentClick.setOnClickListener(null);
    oilCardParentClick = null;
    huiParentClick.setOnClickListener(null);
    huiParentClick = null;
    addXieViewClick.setOnClickListener(null);
    addXieViewClick = null;
    addClickViewClick.setOnClickListener(null);
    addClickViewClick = null;
    infoParentClick.setOnClickListener(null);
    infoParentClick = null;
    carParentClick.setOnClickListener(null);
    carParentClick = null;
    remarkParentClick.setOnClickListener(null);
    remarkParentClick = null;

    // The superclass is unbound last, which reverses the constructor's order, where super ran
    // first.
    super.unbind();
  }
}
