/*
 * Connects ten view fields of a TaskInfoView to the views with matching ids under a source view,
 * and clears them again on unbind. The two-argument constructor looks up every view at once, so a
 * layout lacking any of these ids, or holding one of another type, fails when the binding is built
 * rather than on first use. Each binding can be unbound once.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.ImageView;

public class TaskInfoView_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it to mark the binding as cleared.
     */
    private TaskInfoView target;

    /**
     * Uses the target itself as the root for the id lookups, so the target must already have its
     * layout in place.
     */
    public TaskInfoView_ViewBinding(TaskInfoView target) {
        this(target, target);
    }

    public TaskInfoView_ViewBinding(TaskInfoView target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field when the id is missing or
        // the view is not of the requested class.
        target.priceInfoView = Utils.findRequiredViewAsType(source, R.id.price_info_view, "field 'priceInfoView'", TextView.class);
        target.companyNameInfoView = Utils.findRequiredViewAsType(source, R.id.company_name_info_view, "field 'companyNameInfoView'", TextView.class);
        target.userHeadImageView = Utils.findRequiredViewAsType(source, R.id.user_head_image_view, "field 'userHeadImageView'", ImageView.class);
        target.userNameInfoView = Utils.findRequiredViewAsType(source, R.id.user_name_info_view, "field 'userNameInfoView'", TextView.class);
        target.carNumInfoView = Utils.findRequiredViewAsType(source, R.id.car_num_info_view, "field 'carNumInfoView'", TextView.class);
        target.carInfoView = Utils.findRequiredViewAsType(source, R.id.car_info_view, "field 'carInfoView'", TextView.class);
        target.priceParent = Utils.findRequiredViewAsType(source, R.id.price_parent, "field 'priceParent'", RelativeLayout.class);
        target.companyParent = Utils.findRequiredViewAsType(source, R.id.company_parent, "field 'companyParent'", RelativeLayout.class);
        target.userParent = Utils.findRequiredViewAsType(source, R.id.user_parent, "field 'userParent'", RelativeLayout.class);
        target.carParent = Utils.findRequiredViewAsType(source, R.id.car_parent, "field 'carParent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TaskInfoView target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the target no longer references its views, and any of its setters that touch
        // them would throw NullPointerException.
        target.priceInfoView = null;
        target.companyNameInfoView = null;
        target.userHeadImageView = null;
        target.userNameInfoView = null;
        target.carNumInfoView = null;
        target.carInfoView = null;
        target.priceParent = null;
        target.companyParent = null;
        target.userParent = null;
        target.carParent = null;
    }
}
