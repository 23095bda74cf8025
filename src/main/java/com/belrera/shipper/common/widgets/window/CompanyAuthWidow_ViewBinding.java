/*
 * ButterKnife binding for CompanyAuthWidow: it looks up three DrawableTextViews into the target's
 * fields and routes clicks from four views to target.onViewClicked, then undoes both in unbind.
 * The click views are kept in an array so unbind can detach their listeners.
 */
package com.belrera.shipper.common.widgets.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class CompanyAuthWidow_ViewBinding implements Unbinder {
  private CompanyAuthWidow target;

  private View[] clickViews;

  @UiThread
  public CompanyAuthWidow_ViewBinding(final CompanyAuthWidow target, View source) {
    this.target = target;

    // Fails fast if a view is missing or of another type.
    target.companyAuthText = Utils.findRequiredViewAsType(source, R.id.company_auth_text, "field 'companyAuthText'", DrawableTextView.class);
    target.companyStatusText = Utils.findRequiredViewAsType(source, R.id.company_status_text, "field 'companyStatusText'", DrawableTextView.class);
    target.userAuthText = Utils.findRequiredViewAsType(source, R.id.user_auth_text, "field 'userAuthText'", DrawableTextView.class);
    int[] ids = {R.id.group_company_auth, R.id.group_company_status, R.id.group_user_auth, R.id.submit_btn};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // The debouncing listener ignores a repeat click that arrives before the previous one has
      // been handled.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAuthWidow target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyAuthText = null;
    target.companyStatusText = null;
    target.userAuthText = null;

    for (View view : clickViews) {
      // Detaching listeners keeps the views from holding on to the target after unbind.
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
