/*
 * Binds the ID number text and the two card photo views into AttestationInfoFragment's fields
 * after the base binding runs. It routes taps on the save button to the fragment's no-argument
 * onViewClicked. unbind clears these exactly once before the base class clears its own.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.UploadPhotoView;

public class AttestationInfoFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private AttestationInfoFragment target;

  private View saveBtnView;

  public AttestationInfoFragment_ViewBinding(final AttestationInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the layout lacks the id or the view has another type, naming the field
    // in the error.
    target.idCardView = Utils.findRequiredViewAsType(source, R.id.id_card_view, "field 'idCardView'", TextView.class);
    target.zhengView = Utils.findRequiredViewAsType(source, R.id.zheng_view, "field 'zhengView'", UploadPhotoView.class);
    target.fanView = Utils.findRequiredViewAsType(source, R.id.fan_view, "field 'fanView'", UploadPhotoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    // The clicked view is not passed on, because the target method takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AttestationInfoFragment target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCardView = null;
    target.zhengView = null;
    target.fanView = null;

    // Detaching the listener releases the captured fragment from the button.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    super.unbind();
  }
}
