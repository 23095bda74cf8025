/*
 * Binds the fields of a BankInfoFragment to views found in a root view, and sends clicks on the
 * save button and the bank-name row to the fragment's onViewClicked. The superclass binding runs
 * first in the constructor. unbind later clears the fields and click listeners at this level, then
 * lets the superclass release its own bindings.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;

public class BankInfoFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private BankInfoFragment target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  private View saveBtn;

  private View bankNameParent;

  public BankInfoFragment_ViewBinding(final BankInfoFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent, so a layout
    // missing any of these views fails at bind time.
    target.bank_account = Utils.findRequiredViewAsType(source, R.id.bank_account, "field 'bank_account'", TextView.class);
    target.bank_number = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'bank_number'", ClassifyBoxEditView.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtn = view;
    // The debouncing listener drops a click that comes before the previous one has settled, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same handler with the clicked view, which is how it can tell the
        // save button from the bank-name row.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_name_parent, "method 'onViewClicked'");
    bankNameParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankInfoFragment target = this.target;
    // Because target is cleared just below, a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_account = null;
    target.bank_number = null;
    target.bank_name = null;

    // Each listener captures the fragment, so it is removed from its view before the reference is
    // dropped.
    saveBtn.setOnClickListener(null);
    saveBtn = null;
    bankNameParent.setOnClickListener(null);
    bankNameParent = null;

    super.unbind();
  }
}
