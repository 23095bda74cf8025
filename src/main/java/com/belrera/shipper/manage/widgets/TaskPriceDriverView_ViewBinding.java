/*
 * Connects eight view fields of a TaskPriceDriverView to the views with matching ids under a
 * source view, and clears them on unbind. All lookups happen in the constructor, so a missing id
 * or a view of the wrong class fails there. The binding can be unbound once; later calls throw.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class TaskPriceDriverView_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind clears it, which is how a repeated unbind is detected.
     */
    private TaskPriceDriverView target;

    /**
     * Uses the target as its own lookup root, so its layout must already be inflated.
     */
    public TaskPriceDriverView_ViewBinding(TaskPriceDriverView target) {
        this(target, target);
    }

    public TaskPriceDriverView_ViewBinding(TaskPriceDriverView target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is absent or the
        // view has another class.
        target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
        target.priceTitleView = Utils.findRequiredViewAsType(source, R.id.price_title_view, "field 'priceTitleView'", TextView.class);
        target.msgView = Utils.findRequiredViewAsType(source, R.id.msg_view, "field 'msgView'", TextView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
        target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", TextView.class);
        target.nameOrComView = Utils.findRequiredViewAsType(source, R.id.name_or_com_view, "field 'nameOrComView'", TextView.class);
        // The field mDrParent is bound from the id task_driver_parent, so the names do not match
        // here.
        target.mDrParent = Utils.findRequiredViewAsType(source, R.id.task_driver_parent, "field 'mDrParent'", RelativeLayout.class);
        target.priceTitleParent = Utils.findRequiredViewAsType(source, R.id.price_title_parent, "field 'priceTitleParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TaskPriceDriverView target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, after which any of the target's methods that touch these views
        // would throw NullPointerException.
        target.priceView = null;
        target.priceTitleView = null;
        target.msgView = null;
        target.nameView = null;
        target.carNum = null;
        target.nameOrComView = null;
        target.mDrParent = null;
        target.priceTitleParent = null;
    }
}
