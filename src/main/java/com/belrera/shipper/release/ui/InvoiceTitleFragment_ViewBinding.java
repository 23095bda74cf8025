/*
 * Connects InvoiceTitleFragment to its inflated layout. It finds ten ItemEditView rows and one
 * ItemSelectView row by id and assigns them to the fragment's fields. It routes save button clicks
 * to target.onViewClicked through a debouncing listener. unbind nulls those fields, detaches the
 * listener, and throws if it is called a second time.
 */
package com.belrera.shipper.release.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;

public class InvoiceTitleFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private InvoiceTitleFragment target;

  /**
   * Kept only so unbind can detach the save button's listener.
   */
  private View view2131296897;

  public InvoiceTitleFragment_ViewBinding(final InvoiceTitleFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the expected widget type. The
    // quoted text names the field in that error.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", ItemEditView.class);
    target.mNoView = Utils.findRequiredViewAsType(source, R.id.no_view, "field 'mNoView'", ItemEditView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", ItemEditView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", ItemEditView.class);
    target.mBankNameView = Utils.findRequiredViewAsType(source, R.id.bank_name_view, "field 'mBankNameView'", ItemEditView.class);
    target.mBankNoView = Utils.findRequiredViewAsType(source, R.id.bank_no_view, "field 'mBankNoView'", ItemEditView.class);
    // The mail address row is looked up as ItemSelectView, unlike the other rows, because the
    // fragment declares that field with that type.
    target.mMailAddressView = Utils.findRequiredViewAsType(source, R.id.mail_address_view, "field 'mMailAddressView'", ItemSelectView.class);
    target.mMailFullAddressView = Utils.findRequiredViewAsType(source, R.id.mail_full_address_view, "field 'mMailFullAddressView'", ItemEditView.class);
    target.mMailNameView = Utils.findRequiredViewAsType(source, R.id.mail_name_view, "field 'mMailNameView'", ItemEditView.class);
    target.mMailPhoneView = Utils.findRequiredViewAsType(source, R.id.mail_phone_view, "field 'mMailPhoneView'", ItemEditView.class);
    target.mMailEmailView = Utils.findRequiredViewAsType(source, R.id.mail_email_view, "field 'mMailEmailView'", ItemEditView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view2131296897 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onViewClicked,
    // which also has its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceTitleFragment target = this.target;
    // After the first unbind, target is null and any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mNoView = null;
    target.mAddressView = null;
    target.mPhoneView = null;
    target.mBankNameView = null;
    target.mBankNoView = null;
    target.mMailAddressView = null;
    target.mMailFullAddressView = null;
    target.mMailNameView = null;
    target.mMailPhoneView = null;
    target.mMailEmailView = null;

    // Detaching the listener stops the save button from holding a reference to the fragment.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;

    super.unbind();
  }
}
