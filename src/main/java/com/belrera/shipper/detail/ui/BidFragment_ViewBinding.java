/*
 * Binds the views of BidFragment's layout onto its fields, after the base class has bound its own
 * views, and wires two callbacks. A click on the confirm button calls target.onViewClicked(). Each
 * change to the per-weight price field calls target.afterTextChanged(Editable). The constructor
 * does every lookup against the given source view. unbind() may be called only once after that: it
 * nulls each field, detaches both listeners and then lets the base class clear its bindings.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;

public class BidFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * Bound fragment; unbind() sets it to null, which is how a second unbind() call is detected.
   */
  private BidFragment target;

  /**
   * Raw confirm button view, kept only so unbind() can remove its click listener.
   */
  private View confirmBtn;

  private View perWeightEditText;

  /**
   * The same watcher instance that was registered, kept so unbind() can remove exactly that one,
   * since removeTextChangedListener matches by instance.
   */
  private TextWatcher perWeightEditTextWatcher;

  @UiThread
  public BidFragment_ViewBinding(final BidFragment target, View source) {
    // The base class binds first, so its views are already on target before these lookups run.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent from source, naming the field in the
    // message, so a layout missing any of these ids fails here rather than later.
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editTextView'", EditText.class);
    target.isInvoiceView = Utils.findRequiredViewAsType(source, R.id.is_invoice, "field 'isInvoiceView'", TextView.class);
    View view;
    // The confirm view is looked up once as a plain View and then cast, so the same reference
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtnView' and method 'onViewClicked'");
    target.confirmBtnView = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtnView'", TextView.class);
    confirmBtn = view;
    // DebouncingOnClickListener ignores clicks that follow an earlier one in quick succession, so
    // rapid taps lead to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.type1PriceLayout = Utils.findRequiredViewAsType(source, R.id.type1PriceLayout, "field 'type1PriceLayout'", RelativeLayout.class);
    target.type2PriceLayout = Utils.findRequiredViewAsType(source, R.id.type2PriceLayout, "field 'type2PriceLayout'", LinearLayout.class);
    target.bidTypeValueView = Utils.findRequiredViewAsType(source, R.id.bidTypeValueTv, "field 'bidTypeValueView'", TextView.class);
    target.cargoWeightValView = Utils.findRequiredViewAsType(source, R.id.cargoWeightValTv, "field 'cargoWeightValView'", TextView.class);
    target.cargoWeightTitleTv = Utils.findRequiredViewAsType(source, R.id.cargoWeightTitleTv, "field 'cargoWeightTitleTv'", TextView.class);
    target.perWeightPriceTv = Utils.findRequiredViewAsType(source, R.id.perWeightPriceTv, "field 'perWeightPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.perWeightEditText, "field 'perWeightEditTextView' and method 'afterTextChanged'");
    target.perWeightEditTextView = Utils.castView(view, R.id.perWeightEditText, "field 'perWeightEditTextView'", EditText.class);
    perWeightEditText = view;
    // Only afterTextChanged forwards to target, so the fragment sees the text after each change,
    // including changes made by setText; the other two callbacks are required by TextWatcher and
    // stay empty.
    perWeightEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(perWeightEditTextWatcher);
    target.perWeightIsInvoiceView = Utils.findRequiredViewAsType(source, R.id.perWeightIsInvoiceTv, "field 'perWeightIsInvoiceView'", TextView.class);
    target.totalWeightValueView = Utils.findRequiredViewAsType(source, R.id.totalWeightValueTv, "field 'totalWeightValueView'", TextView.class);
    target.totalWeightIsInvoiceView = Utils.findRequiredViewAsType(source, R.id.totalWeightIsInvoiceTv, "field 'totalWeightIsInvoiceView'", TextView.class);
    target.maxPriceView = Utils.findRequiredViewAsType(source, R.id.maxPrice, "field 'maxPriceView'", TextView.class);
    target.priceReductionView = Utils.findRequiredViewAsType(source, R.id.priceReduction, "field 'priceReductionView'", TextView.class);
  }

  @Override
  public void unbind() {
    BidFragment target = this.target;
    // The first unbind() cleared target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextView = null;
    target.isInvoiceView = null;
    target.confirmBtnView = null;
    target.type1PriceLayout = null;
    target.type2PriceLayout = null;
    target.bidTypeValueView = null;
    target.cargoWeightValView = null;
    target.cargoWeightTitleTv = null;
    target.perWeightPriceTv = null;
    target.perWeightEditTextView = null;
    target.perWeightIsInvoiceView = null;
    target.totalWeightValueView = null;
    target.totalWeightIsInvoiceView = null;
    target.maxPriceView = null;
    target.priceReductionView = null;

    // Listeners are detached from the retained views because the anonymous listener classes
    // capture target and would otherwise keep the fragment reachable from the views.
    confirmBtn.setOnClickListener(null);
    confirmBtn = null;
    ((TextView) perWeightEditText).removeTextChangedListener(perWeightEditTextWatcher);
    perWeightEditTextWatcher = null;
    perWeightEditText = null;

    // Base bindings are released last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
