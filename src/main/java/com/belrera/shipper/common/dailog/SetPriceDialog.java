/*
 * Shows a bottom dialog where the user edits a price as free text. newInstance stores an optional
 * starting price in the fragment arguments, and onCreateDialog reads it back and inflates the
 * layout. It then puts focus on the edit field and fills it with that price. OK passes the current
 * text to the listener when one is set. Cancel does not. Both buttons hide the soft keyboard and
 * dismiss the dialog.
 */
package com.belrera.shipper.common.dailog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galbelio.base.BaseActivity;
import com.belrera.shipper.R;
import com.belrera.shipper.UIUtils;

public class SetPriceDialog extends BaseBottomDialogFragment {

  private static final String EXTRA_PRICE_VALUE = "priceValue";

  TextView mUnitText;
  EditText mPriceEdit;
  private BaseActivity mActivity;
  private OnConfirmListener mOnConfirmListener;

  public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
    this.mOnConfirmListener = onConfirmListener;
  }

  public static SetPriceDialog newInstance(String priceValue) {
    SetPriceDialog fragment = new SetPriceDialog();
    Bundle args = new Bundle();
    // A null price leaves the key out, so getString in onCreateDialog returns null and the field
    // starts empty.
    if (priceValue != null) {
      args.putString(EXTRA_PRICE_VALUE, priceValue);
    }
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The cast throws ClassCastException unless the host context is a BaseActivity.
    mActivity = (BaseActivity) getContext();
    String priceValue = getArguments().getString(EXTRA_PRICE_VALUE);
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    View contentView = View.inflate(getContext(), R.layout.dialog_set_price, null);
    dialog.setContentView(contentView);
    ButterKnife.bind(this, contentView);
    // 强制获取焦点
    mPriceEdit.requestFocus();
    mPriceEdit.setText(priceValue);
    return dialog;
  }

  private String getPriceValue() {
    return mPriceEdit.getText().toString();
  }

  public void onOkClicked() {
    // The text is passed on as typed, with no checks, so it may be empty.
    String priceValue = getPriceValue();
    if (mOnConfirmListener != null) {
      mOnConfirmListener.onConfirm(priceValue);
    }
    UIUtils.hideSoftKeyboard(getContext(), mPriceEdit);
    dismiss();
  }

  public void onCancelClicked() {
    UIUtils.hideSoftKeyboard(getContext(), mPriceEdit);
    dismiss();
  }

  @Override
  public int getTheme() {
    return R.style.theme_dialog_bottom_resize;
  }

  public interface OnConfirmListener {
    void onConfirm(String priceValue);
  }
}
