/*
 * Connects an AuthenticationWidow to its layout. The constructor finds the hint TextView and two
 * clickable views in the source view, and sends clicks on both views to the target's onViewClicked
 * through debouncing listeners. unbind reverses this by clearing the fields and listeners, and it
 * can succeed only once.
 */
package com.belrera.shipper.common.widgets.window;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class AuthenticationWidow_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the target's fields; unbind nulls it, and a null value means the
   * bindings are already cleared.
   */
  private AuthenticationWidow target;

  /**
   * Kept only so unbind can detach the listener that was set on this view.
   */
  private View view2131296434;

  private View view2131296363;

  public AuthenticationWidow_ViewBinding(final AuthenticationWidow target, View source) {
    this.target = target;

    View view;
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onViewClicked, so the target must tell them apart by the View
        // it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationWidow target = this.target;
    // A second unbind throws here instead of silently nulling things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hint = null;

    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
