/*
 * Fills the receipt row holder's single image field from the view with id receipt_image and nulls
 * it again on unbind; unbind may run only once.
 */
package com.belrera.shipper.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class TaskReceiptAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskReceiptAdapter.ViewHolder target;

  @UiThread
  public TaskReceiptAdapter$ViewHolder_ViewBinding(TaskReceiptAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.receiptImage = Utils.findRequiredViewAsType(source, R.id.receipt_image, "field 'receiptImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TaskReceiptAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiptImage = null;
  }
}
