/*
 * Connects an EnterCompanyFragment to the views of its inflated layout. The constructor looks up
 * each required view under source, stores it in the fragment's fields and attaches the click
 * handlers, and unbind later undoes all of it. The five views that get listeners are also kept
 * here so that unbind can detach them. unbind must run at most once, and only after the
 * constructor has finished.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.common.widgets.UploadPhotoView;

public class EnterCompanyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private EnterCompanyFragment target;

    /**
     * Views that received click listeners. They are held only so that unbind can remove those
     * listeners, and nothing else in this class reads them.
     */
    private View view7f09006b;
    private View view7f09004a;
    private View view7f0901b8;
    private View view7f09027a;
    private View view7f0901a4;

    public EnterCompanyFragment_ViewBinding(final EnterCompanyFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not found under source, so a layout that lacks any of
        // these views fails here at bind time rather than later through a null field. The quoted
        // text only names the member in that error message.
        target.circleView = Utils.findRequiredView(source, R.id.circle_view, "field 'circleView'");
        target.circleView1 = Utils.findRequiredView(source, R.id.circle_view1, "field 'circleView1'");
        // findRequiredViewAsType also checks the view's class, so changing a widget's type in the
        // layout without changing the field's type makes binding throw.
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", MyEditText.class);
        target.shuiEdit = Utils.findRequiredViewAsType(source, R.id.shui_edit, "field 'shuiEdit'", MyEditText.class);
        target.legalNameEdit = Utils.findRequiredViewAsType(source, R.id.legalName_edit, "field 'legalNameEdit'", MyEditText.class);
        target.legalCardEdit = Utils.findRequiredViewAsType(source, R.id.legalCard_edit, "field 'legalCardEdit'", MyEditText.class);
        target.agentNameEdit = Utils.findRequiredViewAsType(source, R.id.agentName_edit, "field 'agentNameEdit'", MyEditText.class);
        target.agentCardEdit = Utils.findRequiredViewAsType(source, R.id.agentCard_edit, "field 'agentCardEdit'", MyEditText.class);
        target.signContractEdit = Utils.findRequiredViewAsType(source, R.id.signContract_edit, "field 'signContractEdit'", MyEditText.class);
        target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", MyEditText.class);
        target.locationEdit = Utils.findRequiredViewAsType(source, R.id.loacation_edit, "field 'locationEdit'", TextView.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", MyEditText.class);
        target.bankNameEdit = Utils.findRequiredViewAsType(source, R.id.bank_name_edit, "field 'bankNameEdit'", MyEditText.class);
        target.bankEdit = Utils.findRequiredViewAsType(source, R.id.bank_edit, "field 'bankEdit'", MyEditText.class);
        target.laZhengView = Utils.findRequiredViewAsType(source, R.id.la_zheng_view, "field 'laZhengView'", UploadPhotoView.class);
        target.laFanmiView = Utils.findRequiredViewAsType(source, R.id.la_fanmi_view, "field 'laFanmiView'", UploadPhotoView.class);
        target.uploadView = Utils.findRequiredViewAsType(source, R.id.upload_view, "field 'uploadView'", UploadPhotoView.class);
        target.companyNameDdit = Utils.findRequiredViewAsType(source, R.id.company_name_edit, "field 'companyNameDdit'", MyEditText.class);
        target.carrierLicenseEdit = Utils.findRequiredViewAsType(source, R.id.carrier_license_edit, "field 'carrierLicenseEdit'", MyEditText.class);
        target.carrierLicensePhoto = Utils.findRequiredViewAsType(source, R.id.carrier_license_photo, "field 'carrierLicensePhoto'", UploadPhotoView.class);
        // The button is needed both as a field and as a click source. It is found once as a plain
        // View, then cast for the field, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
        view7f09006b = view;
        // The debouncing listener filters out rapid repeated taps, so a quick double tap reaches
        // the fragment once. The anonymous class captures target, which is why unbind has to
        // remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on because four views share onViewClicked (btn,
                // location_click, right_view and left_view), so the fragment has to tell them
                // apart from this argument.
                target.onViewClicked(clickedView);
            }
        });
        // The back view is stored in the field mTitleView as the project's own ImageView widget,
        // and its clicks go to onBackClick, which takes no argument.
        view = Utils.findRequiredView(source, R.id.back_view, "field 'mTitleView' and method 'onBackClick'");
        target.mTitleView = Utils.castView(view, R.id.back_view, "field 'mTitleView'", ImageView.class);
        view7f09004a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackClick();
            }
        });
        target.mDivider = Utils.findRequiredViewAsType(source, R.id.divider_city, "field 'mDivider'", TextView.class);
        target.mLeftParent = Utils.findRequiredViewAsType(source, R.id.left_parent, "field 'mLeftParent'", LinearLayout.class);
        target.mRightParent = Utils.findRequiredViewAsType(source, R.id.right_parent, "field 'mRightParent'", LinearLayout.class);
        target.contactorEdit = Utils.findRequiredViewAsType(source, R.id.contactor_edit, "field 'contactorEdit'", MyEditText.class);
        target.contactPhoneEdit = Utils.findRequiredViewAsType(source, R.id.contact_phone_edit, "field 'contactPhoneEdit'", MyEditText.class);
        // This view and the two after it are bound only for clicks and have no fragment field, so
        // they are reachable only through the references stored in this class.
        view = Utils.findRequiredView(source, R.id.location_click, "method 'onViewClicked'");
        view7f0901b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_view, "method 'onViewClicked'");
        view7f09027a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_view, "method 'onViewClicked'");
        view7f0901a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local and nulls the field before clearing anything, so a second call
        // fails fast with IllegalStateException instead of clearing twice.
        EnterCompanyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the fragment's references to the views of the layout being
        // released, so the fragment does not keep them reachable.
        target.circleView = null;
        target.circleView1 = null;
        target.nameEdit = null;
        target.shuiEdit = null;
        target.legalNameEdit = null;
        target.legalCardEdit = null;
        target.agentNameEdit = null;
        target.agentCardEdit = null;
        target.signContractEdit = null;
        target.addressEdit = null;
        target.locationEdit = null;
        target.phoneEdit = null;
        target.bankNameEdit = null;
        target.bankEdit = null;
        target.laZhengView = null;
        target.laFanmiView = null;
        target.uploadView = null;
        target.companyNameDdit = null;
        target.carrierLicenseEdit = null;
        target.carrierLicensePhoto = null;
        target.mBtn = null;
        target.mTitleView = null;
        target.mDivider = null;
        target.mLeftParent = null;
        target.mRightParent = null;
        target.contactorEdit = null;
        target.contactPhoneEdit = null;

        // Listeners are detached because each one holds the fragment. Each stored reference is
        // nulled after its listener is removed. This part would throw if the constructor had not
        // completed, since these fields would still be null.
        view7f09006b.setOnClickListener(null);
        view7f09006b = null;
        view7f09004a.setOnClickListener(null);
        view7f09004a = null;
        view7f0901b8.setOnClickListener(null);
        view7f0901b8 = null;
        view7f09027a.setOnClickListener(null);
        view7f09027a = null;
        view7f0901a4.setOnClickListener(null);
        view7f0901a4 = null;
    }
}
