/*
 * Butter Knife binding for ClassifyBoxRightView. The constructor finds the title, content,
 * divider, avatar and left-icon views in source by id and stores them in the widget's
 * package-private fields, throwing if a view is missing or has the wrong type. unbind nulls the
 * same five fields and refuses a second call.
 */
package com.belrera.shipper.common.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class ClassifyBoxRightView_ViewBinding implements Unbinder {
  private ClassifyBoxRightView target;

  public ClassifyBoxRightView_ViewBinding(ClassifyBoxRightView target) {
    // Uses the widget as its own search root.
    this(target, target);
  }

  public ClassifyBoxRightView_ViewBinding(ClassifyBoxRightView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'headImageView'", ImageView.class);
    target.image_left_view = Utils.findRequiredViewAsType(source, R.id.image_left_view, "field 'image_left_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassifyBoxRightView target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.contentView = null;
    target.divider = null;
    target.headImageView = null;
    target.image_left_view = null;
  }
}
