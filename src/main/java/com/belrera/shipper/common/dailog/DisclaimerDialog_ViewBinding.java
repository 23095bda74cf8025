package com.belrera.shipper.common.dailog;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

/**
 * Binds a DisclaimerDialog to its layout. The constructor fills the web view field and wires
 * debounced clicks on the close and agree views to close() and agree(). It keeps those two views
 * so that unbind() can detach their listeners and clear every reference it set.
 */
public class DisclaimerDialog_ViewBinding implements Unbinder {

  private DisclaimerDialog target;

  private View view7f090196;

  private View view7f09035a;

  public DisclaimerDialog_ViewBinding(final DisclaimerDialog target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view7f090196 = view;
    // Debouncing means a quick second tap is ignored, so close() is not fired twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'agree'");
    view7f09035a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  @Override
  public void unbind() {
    DisclaimerDialog target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f09035a.setOnClickListener(null);
    view7f09035a = null;
  }
}
