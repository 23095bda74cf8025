/*
 * Butter Knife binding for ClassifyBoxEditView. The constructor finds each required child view in
 * source by id and stores it in the widget's package-private fields, failing if a view is missing
 * or of the wrong type. unbind clears those fields and may run only once.
 */
package com.belrera.shipper.common.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class ClassifyBoxEditView_ViewBinding implements Unbinder {
  private ClassifyBoxEditView target;

  public ClassifyBoxEditView_ViewBinding(ClassifyBoxEditView target) {
    // With one argument the widget itself is the root searched for its children.
    this(target, target);
  }

  public ClassifyBoxEditView_ViewBinding(ClassifyBoxEditView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // contentView is bound as an EditText, unlike the other widgets here, where it is a TextView.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ClassifyBoxEditView target = this.target;
    // The target is cleared on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightText = null;
    target.contentView = null;
    target.textView = null;
    target.divider = null;
  }
}
