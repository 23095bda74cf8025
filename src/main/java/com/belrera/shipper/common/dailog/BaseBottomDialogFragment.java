/*
 * A bottom-sheet dialog fragment base that builds its dialog as a BaseBottomDialog pinned to the
 * bottom of the window. It will not show a second copy under a tag already in the fragment
 * manager, and it offers helpers to size the content view and show a toast.
 */
package com.belrera.shipper.common.dailog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.galbelio.widgets.ToastCompat;

public class BaseBottomDialogFragment extends BottomSheetDialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // If getTheme() returns 0, BaseBottomDialog falls back to the bottom dialog style.
    Dialog dialog = new BaseBottomDialog(getContext(), getTheme());
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    return dialog;
  }

  /**
   * The view must already have layout params, or getLayoutParams returns null; the width is always
   * forced to match the parent.
   */
  public void fixDialogHeight(View contentView, int height) {
    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
    layoutParams.height = height;
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    contentView.setLayoutParams(layoutParams);
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    if (manager.findFragmentByTag(tag) != null) {
      // 同一 tag 已存在时不重复显示
      return;
    }
    super.show(manager, tag);
  }

  public void showInfo(String tip) {
    ToastCompat.showToast(getContext(), tip);
  }

}
