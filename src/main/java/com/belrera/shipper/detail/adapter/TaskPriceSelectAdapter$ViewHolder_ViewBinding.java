/*
 * Wires a price-selection row holder to the views of its inflated row and later releases them. The
 * constructor looks up each required child of source by id, checks its class and stores it in the
 * matching holder field. unbind then nulls every one of those fields. The two calls must come in
 * that order, once each: a second unbind throws.
 */
package com.belrera.shipper.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class TaskPriceSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TaskPriceSelectAdapter.ViewHolder target;

  @UiThread
  public TaskPriceSelectAdapter$ViewHolder_ViewBinding(TaskPriceSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from source
    // or the view has another class, so the row layout must contain all eleven ids.
    target.selectState = Utils.findRequiredViewAsType(source, R.id.select_state, "field 'selectState'", CheckBox.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'mPhoto'", ImageView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star_1, "field 'star1'", ImageButton.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star_2, "field 'star2'", ImageButton.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star_3, "field 'star3'", ImageButton.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star_4, "field 'star4'", ImageButton.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star_5, "field 'star5'", ImageButton.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TaskPriceSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields, so this binding keeps no reference to the holder either.
    this.target = null;

    target.selectState = null;
    target.nameView = null;
    target.priceView = null;
    target.hint = null;
    target.mPhoto = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.parentView = null;
  }
}
