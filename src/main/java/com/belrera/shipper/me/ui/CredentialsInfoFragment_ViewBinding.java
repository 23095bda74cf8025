/*
 * Looks up the credentials screen's views in the inflated layout and stores them in the fragment's
 * fields. It then attaches debounced click listeners to the company and user rows, and both
 * listeners forward to the fragment's onViewClicked(View). unbind reverses this: it clears the
 * fields, detaches both listeners and then lets the parent binding clear its own bindings, so it
 * can run only once per binding.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class CredentialsInfoFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private CredentialsInfoFragment target;

  private View companyParentView;

  private View userParentView;

  public CredentialsInfoFragment_ViewBinding(CredentialsInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // This variable is reused for both clickable rows. The company row is also kept as a typed
    // field, while the user row only gets a listener.
    View view;
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.credentialTypeView = Utils.findRequiredViewAsType(source, R.id.credential_type_view, "field 'credentialTypeView'", TextView.class);
    target.companyContentText = Utils.findRequiredViewAsType(source, R.id.company_content_text, "field 'companyContentText'", TextView.class);
    target.companyCredentialTypeView = Utils.findRequiredViewAsType(source, R.id.company_credential_type_view, "field 'companyCredentialTypeView'", TextView.class);
    // findRequiredView fails when the id is absent, so the layout must contain company_parent.
    view = Utils.findRequiredView(source, R.id.company_parent, "field 'mCompanyParent' and method 'onViewClicked'");
    target.mCompanyParent = Utils.castView(view, R.id.company_parent, "field 'mCompanyParent'", RelativeLayout.class);
    companyParentView = view;
    // The tapped view is passed through, so one handler serves both rows and receives whichever
    // row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_parent, "method 'onViewClicked'");
    userParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CredentialsInfoFragment target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hint = null;
    target.contentText = null;
    target.credentialTypeView = null;
    target.companyContentText = null;
    target.companyCredentialTypeView = null;
    target.mCompanyParent = null;

    // The listeners are removed so the views stop holding references back to the fragment.
    companyParentView.setOnClickListener(null);
    companyParentView = null;
    userParentView.setOnClickListener(null);
    userParentView = null;

    super.unbind();
  }
}
