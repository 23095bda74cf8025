/*
 * Binds ComplainDetailFragment's nine view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup is a required one, so a missing id or a view of the
 * wrong type fails at bind time, with the quoted field name in the error.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;

public class ComplainDetailFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
    /**
     * Kept only so unbind can null the target's fields, and set to null on the first unbind.
     */
    private ComplainDetailFragment target;

    public ComplainDetailFragment_ViewBinding(ComplainDetailFragment target, View source) {
        // The base binding runs first, so the inherited views are bound before these.
        super(target, source);

        this.target = target;

        target.mDescEdit = Utils.findRequiredViewAsType(source, R.id.desc_edit, "field 'mDescEdit'", EditText.class);
        target.mPhotoParent = Utils.findRequiredView(source, R.id.photo_parent, "field 'mPhotoParent'");
        target.mUploadPhotoView = Utils.findRequiredViewAsType(source, R.id.upload_phone_view, "field 'mUploadPhotoView'", ImageView.class);
        target.mTypeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'mTypeView'", ItemSelectView.class);
        target.mObjView = Utils.findRequiredViewAsType(source, R.id.obj_view, "field 'mObjView'", ItemSelectView.class);
        target.mTaskNoView = Utils.findRequiredViewAsType(source, R.id.task_no_view, "field 'mTaskNoView'", ItemEditView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'mTimeView'", ItemSelectView.class);
        target.mContractNameView = Utils.findRequiredViewAsType(source, R.id.contract_name_view, "field 'mContractNameView'", ItemEditView.class);
        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", ItemEditView.class);
    }

    @Override
    public void unbind() {
        ComplainDetailFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDescEdit = null;
        target.mPhotoParent = null;
        target.mUploadPhotoView = null;
        target.mTypeView = null;
        target.mObjView = null;
        target.mTaskNoView = null;
        target.mTimeView = null;
        target.mContractNameView = null;
        target.mPhoneView = null;

        // The base class's fields are cleared last, after this class has released its own.
        super.unbind();
    }
}
