/*
 * Binds the web view of AgreementActivity and two debounced click handlers, one calling close and
 * one calling agree. unbind clears the field and both listeners.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

/**
 * Implements Unbinder directly, so unlike the fragment binding it has no base unbind to call.
 */
public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View view2131296662;

  private View view2131297114;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Binds against the window's decor view, so the layout that holds these ids must already be
    // set, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'agree'");
    view2131297114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
  }
}
