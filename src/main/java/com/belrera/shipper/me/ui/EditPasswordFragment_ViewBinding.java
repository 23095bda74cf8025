/*
 * Binds the two password inputs into the edit-password fragment and routes debounced taps on the
 * btn view to its no-argument onViewClicked. unbind clears the inputs, detaches the listener and
 * then defers to the parent binding.
 */
package com.belrera.shipper.me.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.MyEditText2;

public class EditPasswordFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private EditPasswordFragment target;

  private View btnView;

  /**
   * target is final because the anonymous click listener captures it.
   */
  public EditPasswordFragment_ViewBinding(final EditPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", MyEditText2.class);
    target.repetitionPassword = Utils.findRequiredViewAsType(source, R.id.repetition_password, "field 'repetitionPassword'", MyEditText2.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditPasswordFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPassword = null;
    target.repetitionPassword = null;

    // The listener is dropped so the button no longer refers to the fragment.
    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
