/*
 * Connects a SignatureLayout to its views. It stores the write_view pad in mWriteView and gives
 * both buttons a debouncing click listener that forwards to the layout's onClick. unbind undoes
 * this and may run only once per binding.
 */
package com.belrera.shipper.common.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.sign.SignatureView;

public class SignatureLayout_ViewBinding implements Unbinder {
  private SignatureLayout target;

  private View view2131296430;

  private View view2131296455;

  @UiThread
  public SignatureLayout_ViewBinding(SignatureLayout target) {
    // The layout serves as its own source view, so its children are looked up inside it.
    this(target, target);
  }

  @UiThread
  public SignatureLayout_ViewBinding(final SignatureLayout target, View source) {
    this.target = target;

    View view;
    target.mWriteView = Utils.findRequiredViewAsType(source, R.id.write_view, "field 'mWriteView'", SignatureView.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "method 'onClick'");
    view2131296430 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // complete does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureLayout target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWriteView = null;

    // The listeners and view references are cleared so the buttons stop calling into the layout
    // and it can be released.
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
  }
}
