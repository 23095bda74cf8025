/*
 * Binds the info page's avatar image and its name and mobile text views, and attaches a click
 * listener to each of five tappable rows and buttons. Every listener forwards to onViewClicked,
 * which tells them apart by view id. Each clickable view is kept in a field so that unbind can
 * detach its listener; unbind then nulls the fragment's fields and hands over to the parent
 * binding.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class MeInfoFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private MeInfoFragment target;

  private View headParentView;

  private View passwordParentView;

  private View payPasswordParentView;

  private View logoutBtnView;

  private View deleteAccountBtnView;

  public MeInfoFragment_ViewBinding(final MeInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout and the fields must stay in step.
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'mHeadImage'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", TextView.class);
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.mobile_view, "field 'mMobileView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_parent, "method 'onViewClicked'");
    headParentView = view;
    // Clicks pass through DebouncingOnClickListener before the fragment's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_parent, "method 'onViewClicked'");
    passwordParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_password_parent, "method 'onViewClicked'");
    payPasswordParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onViewClicked'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account_btn, "method 'onViewClicked'");
    deleteAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeInfoFragment target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImage = null;
    target.mNameView = null;
    target.mMobileView = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    headParentView.setOnClickListener(null);
    headParentView = null;
    passwordParentView.setOnClickListener(null);
    passwordParentView = null;
    payPasswordParentView.setOnClickListener(null);
    payPasswordParentView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    deleteAccountBtnView.setOnClickListener(null);
    deleteAccountBtnView = null;

    // The parent then releases the base class's own bindings.
    super.unbind();
  }
}
