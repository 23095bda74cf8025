/*
 * Looks up each title-bar child by resource id inside a source view and writes it into the
 * matching package-visible field of CommonTitleLayout. unbind sets the same fields back to null.
 * ButterKnife's findRequired helpers throw, naming the field, when an id is missing or the view
 * has another type.
 */
package com.belrera.shipper.common.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class CommonTitleLayout_ViewBinding implements Unbinder {
  private CommonTitleLayout target;

  public CommonTitleLayout_ViewBinding(CommonTitleLayout target) {
    // Uses the layout itself as the lookup root, matching ButterKnife.bind(this) in
    // CommonTitleLayout.
    this(target, target);
  }

  public CommonTitleLayout_ViewBinding(CommonTitleLayout target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mLeftIconView = Utils.findRequiredViewAsType(source, R.id.left_icon_menu, "field 'mLeftIconView'", ImageView.class);
    target.mRightIconView = Utils.findRequiredViewAsType(source, R.id.right_icon_menu, "field 'mRightIconView'", ImageView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_menu, "field 'mRightTextView'", TextView.class);
    target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.left_text_menu, "field 'mLeftTextView'", TextView.class);
    target.mRightParent = Utils.findRequiredViewAsType(source, R.id.right_icon_parent, "field 'mRightParent'", LinearLayout.class);
    target.mLeftMenuView = Utils.findRequiredViewAsType(source, R.id.left_view_menu, "field 'mLeftMenuView'", ImageView.class);
    target.messageIconView = Utils.findRequiredViewAsType(source, R.id.message_icon_view, "field 'messageIconView'", MessageIconView.class);
    // The divider is kept as a plain View, so no type check or cast is needed.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    CommonTitleLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the IllegalStateException above.
    this.target = null;

    target.mTitleView = null;
    target.mLeftIconView = null;
    target.mRightIconView = null;
    target.mRightTextView = null;
    target.mLeftTextView = null;
    target.mRightParent = null;
    target.mLeftMenuView = null;
    target.messageIconView = null;
    target.mDivider = null;
  }
}
