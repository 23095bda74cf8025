/*
 * Binds ReceiptFragment's receipt list and its placeholder text view through ButterKnife. unbind
 * clears both once and then calls the parent's unbind.
 */
package com.belrera.shipper.detail.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class ReceiptFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private ReceiptFragment target;

  public ReceiptFragment_ViewBinding(ReceiptFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.receipt_recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.receiptNoView = Utils.findRequiredViewAsType(source, R.id.receipt_no_text, "field 'receiptNoView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.receiptNoView = null;

    super.unbind();
  }
}
