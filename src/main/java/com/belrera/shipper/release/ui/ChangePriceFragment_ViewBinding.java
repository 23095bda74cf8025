/*
 * Binds the change-price screen's layout to its fragment. The constructor finds the price box,
 * note editor and note label in source, stores them in the fragment, and sends taps on the save
 * button to target.onViewClicked(). unbind undoes this and works only once; after it, the
 * fragment's three view fields are null.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;

public class ChangePriceFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private ChangePriceFragment target;

  /**
   * Holds the save button for unbind, because the fragment has no field for it and its listener
   * must still be removed.
   */
  private View saveBtnClick;

  public ChangePriceFragment_ViewBinding(final ChangePriceFragment target, View source) {
    super(target, source);

    this.target = target;

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", ClassifyBoxEditView.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'noteText'", EditText.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePriceFragment target = this.target;
    // Clearing this.target on the first call makes any second unbind fail here rather than touch
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.noteText = null;
    target.note = null;

    saveBtnClick.setOnClickListener(null);
    saveBtnClick = null;

    super.unbind();
  }
}
