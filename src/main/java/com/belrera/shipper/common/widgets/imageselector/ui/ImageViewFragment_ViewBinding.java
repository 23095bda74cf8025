/*
 * Binds and clears ImageViewFragment's view fields for ButterKnife. The constructor looks up five
 * views by id in the inflated source and writes them into the target's package-visible fields. It
 * fails if a view is missing or has the wrong type. unbind nulls those fields and drops the target
 * reference, so it can run only once per binding.
 */
package com.belrera.shipper.common.widgets.imageselector.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.ImageView;

public class ImageViewFragment_ViewBinding implements Unbinder {
  private ImageViewFragment target;

  public ImageViewFragment_ViewBinding(ImageViewFragment target, View source) {
    this.target = target;

    target.submitButton = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'submitButton'", TextView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.imageselector_title_bar_layout, "field 'mTitleBarLayout'", RelativeLayout.class);
    // Both views are cast to the app's own ImageView widget, so the layout must declare that class
    // for these ids.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_image, "field 'mPhotoView'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageViewFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitButton = null;
    target.title_text = null;
    target.mTitleBarLayout = null;
    target.mPhotoView = null;
    target.back = null;
  }
}
