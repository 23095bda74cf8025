/*
 * A compat dialog with no title bar whose default theme is the bottom dialog style.
 */
package com.belrera.shipper.common.dailog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;

import com.belrera.shipper.R;

public class BaseBottomDialog extends AppCompatDialog {
  public BaseBottomDialog(Context context) {
    this(context, 0);
  }

  public BaseBottomDialog(Context context, int themeResId) {
    super(context, getThemeResId(context, themeResId));
    // Requested here, in the constructor, because window features must be requested before any
    // content is set.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  /**
   * Skips getThemeResId, so this path keeps the superclass's theme rather than the bottom style.
   */
  protected BaseBottomDialog(Context context, boolean cancelable,
      DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  /**
   * Maps both 0 and -1 to R.style.theme_dialog_bottom and returns any other id unchanged; for
   * example, 0 becomes -1 at the first check and then the bottom style at the second.
   */
  private static int getThemeResId(Context context, int themeId) {
    // 0 和 -1 都使用默认的底部对话框主题
    if (themeId == 0) {
      themeId = -1;
    }
    if (themeId == -1) {
      themeId = R.style.theme_dialog_bottom;
    }
    return themeId;
  }
}
