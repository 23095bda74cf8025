/*
 * Connects the views of an AddDriverHangFragment layout to the fragment's fields and sends clicks
 * on four buttons to its single onViewClicked handler. unbind later undoes this. The constructor
 * lets the superclass bind its views first, then looks up each view by id through ButterKnife's
 * Utils, which throws if a view is missing or has the wrong type. It keeps every clickable view in
 * its own field so unbind can detach the listener. unbind clears this class's references before
 * handing off to the superclass, and a second call throws.
 */
package com.belrera.shipper.me.ui.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class AddDriverHangFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * Non-null only while bound; unbind sets it to null, so it also marks that the bindings are
   * already cleared.
   */
  private AddDriverHangFragment target;

  /**
   * The clickable views are kept here because two of the buttons, query-again and before-again,
   * have no field on the fragment. These references are the only way unbind can remove their
   * listeners.
   */
  private View addBtnView;

  private View btnView;

  private View queryAgainBtnView;

  private View beforeAgainBtnView;

  public AddDriverHangFragment_ViewBinding(final AddDriverHangFragment target, View source) {
    // The superclass binds the views it declares first, so this constructor binds only the ones
    // added by AddDriverHangFragment.
    super(target, source);

    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'nameEditText'", EditText.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone_state_1, "field 'phone'", TextView.class);
    target.resultParent = Utils.findRequiredViewAsType(source, R.id.result_parent, "field 'resultParent'", LinearLayout.class);
    target.queryParent = Utils.findRequiredViewAsType(source, R.id.query_parent, "field 'queryParent'", LinearLayout.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", TextView.class);
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'carInfo'", TextView.class);
    target.carInfoState2 = Utils.findRequiredViewAsType(source, R.id.car_info_state_2, "field 'carInfoState2'", LinearLayout.class);
    target.hintState3 = Utils.findRequiredViewAsType(source, R.id.hint_state_3, "field 'hintState3'", TextView.class);
    // The view is fetched as a plain View so the same reference can fill the typed field and
    // receive the listener. The description string appears in the exception message if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", DrawableTextView.class);
    addBtnView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat taps, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all four buttons, so it must tell them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.emptyParent = Utils.findRequiredViewAsType(source, R.id.empty_parent, "field 'emptyParent'", RelativeLayout.class);
    target.unMatchParent = Utils.findRequiredViewAsType(source, R.id.un_match_parent, "field 'unMatchParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", DrawableTextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound for this button, because the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.query_again_btn, "method 'onViewClicked'");
    queryAgainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_again_btn, "method 'onViewClicked'");
    beforeAgainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDriverHangFragment target = this.target;
    // This check makes a repeated unbind fail with a clear message instead of working on fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.nameEditText = null;
    target.headImage = null;
    target.name = null;
    target.phone = null;
    target.resultParent = null;
    target.queryParent = null;
    target.carNum = null;
    target.carInfo = null;
    target.carInfoState2 = null;
    target.hintState3 = null;
    target.addBtn = null;
    target.emptyParent = null;
    target.unMatchParent = null;
    target.btn = null;

    // The listeners are removed because each anonymous listener captures target. Leaving them
    // attached would keep the fragment reachable from its views after unbind.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    queryAgainBtnView.setOnClickListener(null);
    queryAgainBtnView = null;
    beforeAgainBtnView.setOnClickListener(null);
    beforeAgainBtnView = null;

    // The superclass unbind runs last, which reverses the order used by the constructor.
    super.unbind();
  }
}
