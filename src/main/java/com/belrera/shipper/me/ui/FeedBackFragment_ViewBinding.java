/*
 * Binds FeedBackFragment's own views on top of what the base binding handles. The constructor lets
 * the base class bind first, then finds the text field, the photo upload view, the type selector
 * and the button. unbind releases these before handing over to the base unbind.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.UploadPhotoView;

public class FeedBackFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
    /**
     * Kept in this class so that its own unbind can detect a repeated call.
     */
    private FeedBackFragment target;

    private View view7f09006b;

    public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
        // Runs the base binding against the same source first, so the base views are in place
        // before these lookups.
        super(target, source);
        this.target = target;

        View view;
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.uploadView = Utils.findRequiredViewAsType(source, R.id.upload_view, "field 'uploadView'", UploadPhotoView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ClassifyBoxEditView.class);
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        view7f09006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This handler takes no view, because btn is the only click source bound in this
                // class.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.editText = null;
        target.uploadView = null;
        target.type = null;

        view7f09006b.setOnClickListener(null);
        view7f09006b = null;

        // Base bindings are cleared last, the reverse of the constructor, which bound them first.
        // This call is what frees the views and listeners the base class attached.
        super.unbind();
    }
}
