/*
 * Binds RegisterUserFragment's five input views and its submit button from the inflated layout,
 * and undoes that binding in unbind. The parent binding handles the base class's views in super()
 * and super.unbind().
 */
package com.belrera.shipper.login.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.common.widgets.UploadPhotoView;

public class RegisterUserFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private RegisterUserFragment target;

  private View btnView;

  public RegisterUserFragment_ViewBinding(final RegisterUserFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", MyEditText.class);
    target.idNumberEdit = Utils.findRequiredViewAsType(source, R.id.id_number_edit, "field 'idNumberEdit'", MyEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", MyEditText.class);
    target.zhengView = Utils.findRequiredViewAsType(source, R.id.zheng_view, "field 'zhengView'", UploadPhotoView.class);
    target.fanView = Utils.findRequiredViewAsType(source, R.id.fan_view, "field 'fanView'", UploadPhotoView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener.
    btnView = view;
    // DebouncingOnClickListener drops a click that follows another too closely; the fragment's own
    // isFastDoubleClick check then applies on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUserFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.idNumberEdit = null;
    target.passwordEdit = null;
    target.zhengView = null;
    target.fanView = null;

    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
