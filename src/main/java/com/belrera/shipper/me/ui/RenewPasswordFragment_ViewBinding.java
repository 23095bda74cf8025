/*
 * Binds the password-reset fragment's two password inputs, code input, send-code button and mobile
 * label, and routes taps on the submit view to onViewClicked. It extends the shared white-back
 * binding, so the constructor calls super first, and unbind clears this class's references before
 * calling super.unbind.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.MyEditText2;

public class RenewPasswordFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private RenewPasswordFragment target;

  /**
   * Kept so unbind can detach the click listener; the fragment has no field for this view.
   */
  private View btnView;

  public RenewPasswordFragment_ViewBinding(final RenewPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", MyEditText2.class);
    target.repetitionPassword = Utils.findRequiredViewAsType(source, R.id.repetition_password, "field 'repetitionPassword'", MyEditText2.class);
    target.verifyCodeText = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCodeText'", MyEditText2.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.send_code_btn, "field 'sendCodeBtn'", TextView.class);
    target.bindMobileText = Utils.findRequiredViewAsType(source, R.id.bind_mobile_text, "field 'bindMobileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    // The debouncing listener ignores taps that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RenewPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPassword = null;
    target.repetitionPassword = null;
    target.verifyCodeText = null;
    target.sendCodeBtn = null;
    target.bindMobileText = null;

    // Clearing the listener drops the anonymous listener's hold on the fragment it captured as
    // target.
    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
