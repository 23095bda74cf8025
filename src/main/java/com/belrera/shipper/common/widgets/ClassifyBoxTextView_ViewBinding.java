/*
 * Butter Knife binding for ClassifyBoxTextView. The constructor finds the title, content, center,
 * divider and icon views in source by id and assigns them to the widget's package-private fields,
 * throwing if a view is missing or has the wrong type. unbind clears those fields and allows only
 * one call.
 */
package com.belrera.shipper.common.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class ClassifyBoxTextView_ViewBinding implements Unbinder {
  private ClassifyBoxTextView target;

  public ClassifyBoxTextView_ViewBinding(ClassifyBoxTextView target) {
    // With one argument the widget itself serves as the view tree searched for its children.
    this(target, target);
  }

  public ClassifyBoxTextView_ViewBinding(ClassifyBoxTextView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    target.centerView = Utils.findRequiredViewAsType(source, R.id.center_view, "field 'centerView'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassifyBoxTextView target = this.target;
    // Throws on a repeated unbind because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.contentView = null;
    target.centerView = null;
    target.divider = null;
    target.mIcon = null;
  }
}
