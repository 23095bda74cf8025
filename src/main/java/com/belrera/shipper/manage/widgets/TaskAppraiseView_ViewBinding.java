/*
 * Binds TaskAppraiseView's fields to views in its layout, sends submit clicks to onViewClicked,
 * and undoes all of it in unbind.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class TaskAppraiseView_ViewBinding implements Unbinder {
  private TaskAppraiseView target;

  private View view2131296993;

  public TaskAppraiseView_ViewBinding(TaskAppraiseView target) {
    // Uses the view itself as the root when searching for the ids.
    this(target, target);
  }

  public TaskAppraiseView_ViewBinding(final TaskAppraiseView target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'descView'", TextView.class);
    // The submit button is looked up once and serves both the btn field and the click listener,
    // and its reference is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.submit_btn, "field 'btn'", DrawableTextView.class);
    view2131296993 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so a rapid double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star_1, "field 'star1'", ImageButton.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star_2, "field 'star2'", ImageButton.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star_3, "field 'star3'", ImageButton.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star_4, "field 'star4'", ImageButton.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star_5, "field 'star5'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TaskAppraiseView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descView = null;
    target.btn = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;

    // Removing the listener stops the button from calling into the target after unbinding.
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
  }
}
