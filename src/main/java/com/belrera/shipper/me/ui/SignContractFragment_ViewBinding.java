/*
 * Binds the PDF view into the contract fragment's mWebView and routes taps on the complete button
 * to onViewClicked through a debouncing listener; unbind clears both and then lets the shared
 * back-fragment binding release its own views.
 */
package com.belrera.shipper.me.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.pdfview.PDFView;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class SignContractFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private SignContractFragment target;

  /**
   * Held only so unbind can remove the listener that captures the fragment.
   */
  private View completeBtnView;

  public SignContractFragment_ViewBinding(final SignContractFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onViewClicked'");
    completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignContractFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    completeBtnView.setOnClickListener(null);
    completeBtnView = null;

    super.unbind();
  }
}
