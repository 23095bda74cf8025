/*
 * Generated ButterKnife binding for UploadPhotoView. The constructor looks up each view by id in
 * the source view and assigns it to the widget's public fields, failing fast if a required view is
 * missing or has the wrong type. Only the main image gets a click listener, which calls onClick.
 * unbind clears every field and that listener, and may be called only once.
 */
package com.belrera.shipper.common.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrera.shipper.R;

public class UploadPhotoView_ViewBinding implements Unbinder {
  private UploadPhotoView target;

  private View uploadView;

  public UploadPhotoView_ViewBinding(UploadPhotoView target) {
    // With no separate source view, the widget itself is searched for its child views.
    this(target, target);
  }

  public UploadPhotoView_ViewBinding(final UploadPhotoView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.upload, "field 'mPhoto' and method 'onClick'");
    target.mPhoto = Utils.castView(view, R.id.upload, "field 'mPhoto'", RoundedImageView.class);
    // Kept so unbind can still detach the listener after mPhoto has been nulled.
    uploadView = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRightPhoto = Utils.findRequiredViewAsType(source, R.id.right_upload, "field 'mRightPhoto'", RoundedImageView.class);
    target.mRightPhoto2 = Utils.findRequiredViewAsType(source, R.id.right_upload2, "field 'mRightPhoto2'", RoundedImageView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_parent_view, "field 'rootView'", LinearLayout.class);
    target.upload_icon = Utils.findRequiredViewAsType(source, R.id.upload_icon, "field 'upload_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadPhotoView target = this.target;
    // A second unbind throws, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mRightPhoto = null;
    target.mRightPhoto2 = null;
    target.rightImage = null;
    target.title = null;
    target.titleRight = null;
    target.rootView = null;
    target.upload_icon = null;

    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
