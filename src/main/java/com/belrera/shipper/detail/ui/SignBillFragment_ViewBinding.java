/*
 * Wires a SignBillFragment's upload view and a debounced button click to the fragment when it is
 * built, and undoes that wiring in unbind, which may run only once.
 */
package com.belrera.shipper.detail.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.UploadPhotoView;

public class SignBillFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private SignBillFragment target;

  /**
   * Holds the button so that unbind can detach its click listener.
   */
  private View view2131296363;

  public SignBillFragment_ViewBinding(final SignBillFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the source layout has no view with this id.
    target.uploadView = Utils.findRequiredViewAsType(source, R.id.upload_view, "field 'uploadView'", UploadPhotoView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    final SignBillFragment target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadView = null;

    view2131296363.setOnClickListener(null);
    view2131296363 = null;

    super.unbind();
  }
}
