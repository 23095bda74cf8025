/*
 * Connects ExceptionDetailFragment's view fields to its inflated layout through ButterKnife and
 * wires both picture slots to the fragment's onViewClicked. The constructor looks up each required
 * view by id and writes it into the fragment's package-visible fields. unbind reverses this by
 * clearing those fields and the click listeners, and it can run only once.
 */
package com.belrera.shipper.detail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;

public class ExceptionDetailFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private ExceptionDetailFragment target;

  /**
   * Kept so that unbind can detach the click listener from the first picture view; the next field
   * does the same for the second picture.
   */
  private View view2131296611;

  private View view2131296612;

  public ExceptionDetailFragment_ViewBinding(final ExceptionDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_grid1, "field 'imageGrid1' and method 'onViewClicked'");
    target.imageGrid1 = Utils.castView(view, R.id.image_grid1, "field 'imageGrid1'", RoundedImageView.class);
    view2131296611 = view;
    // DebouncingOnClickListener drops rapid repeat taps and then forwards the tapped view to
    // onViewClicked, where its id picks the picture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_grid2, "field 'imageGrid2' and method 'onViewClicked'");
    target.imageGrid2 = Utils.castView(view, R.id.image_grid2, "field 'imageGrid2'", RoundedImageView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageParent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExceptionDetailFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.contentView = null;
    target.imageGrid1 = null;
    target.imageGrid2 = null;
    target.imageParent = null;

    // The listeners capture target, so they are removed before the fields are nulled; this way the
    // views stop referencing the fragment.
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;

    // The parent binding clears its own views last.
    super.unbind();
  }
}
