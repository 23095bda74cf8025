/*
 * Looks up each widget that TaskDetailInfoView exposes inside a source view and stores it in the
 * matching field of the target, then clears those same fields on unbind. The one-argument
 * constructor searches the target itself, while the two-argument form lets a caller search a
 * different root view. Every lookup goes through Utils.findRequiredViewAsType, so the layout must
 * contain each of these ids with a view of the requested class. The held target reference marks
 * whether the bindings are still live, so unbind can succeed only once.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class TaskDetailInfoView_ViewBinding implements Unbinder {
    /**
     * Owner of the fields being filled; unbind sets it to null, and that null is what marks the
     * bindings as cleared.
     */
    private TaskDetailInfoView target;

    /**
     * Passes the target as both the field owner and the view tree to search, so the target's child
     * views must already exist when this runs.
     */
    public TaskDetailInfoView_ViewBinding(TaskDetailInfoView target) {
        this(target, target);
    }

    /**
     * Each lookup is independent of the others, so their order does not matter. The quoted string
     * with each call names the field, for use in the library's error when an id is missing or the
     * found view has the wrong class.
     */
    public TaskDetailInfoView_ViewBinding(TaskDetailInfoView target, View source) {
        this.target = target;

        target.weightDetailsView = Utils.findRequiredViewAsType(source, R.id.weight_details_view, "field 'weightDetailsView'", TextView.class);
        target.volumeDetailsView = Utils.findRequiredViewAsType(source, R.id.volume_details_view, "field 'volumeDetailsView'", TextView.class);
        target.detailCargoInfoView = Utils.findRequiredViewAsType(source, R.id.detail_cargo_info_view, "field 'detailCargoInfoView'", TextView.class);
        target.carDetailInfoView = Utils.findRequiredViewAsType(source, R.id.car_detail_info_view, "field 'carDetailInfoView'", TextView.class);
        target.remarkDetailInfoView = Utils.findRequiredViewAsType(source, R.id.remark_detail_info_view, "field 'remarkDetailInfoView'", TextView.class);
        target.numDetailInfoView = Utils.findRequiredViewAsType(source, R.id.num_detail_info_view, "field 'numDetailInfoView'", TextView.class);
        target.timeDetailInfoView = Utils.findRequiredViewAsType(source, R.id.time_detail_info_view, "field 'timeDetailInfoView'", TextView.class);
        target.huiDetailInfoView = Utils.findRequiredViewAsType(source, R.id.hui_detail_info_view, "field 'huiDetailInfoView'", TextView.class);
        target.piao_detail_info_view = Utils.findRequiredViewAsType(source, R.id.piao_detail_info_view, "field 'piao_detail_info_view'", TextView.class);
        // This container is bound as a LinearLayout, not the RelativeLayout used for the other
        // parent rows, so the layout's agent_parent_info element must be a LinearLayout or the
        // typed lookup fails.
        target.agent_parent_info = Utils.findRequiredViewAsType(source, R.id.agent_parent_info, "field 'agent_parent_info'", LinearLayout.class);
        target.nameDetailInfoView = Utils.findRequiredViewAsType(source, R.id.name_detail_info_view, "field 'nameDetailInfoView'", TextView.class);
        target.phoneDetailInfoView = Utils.findRequiredViewAsType(source, R.id.phone_detail_info_view, "field 'phoneDetailInfoView'", TextView.class);
        target.ti_detail_info_view = Utils.findRequiredViewAsType(source, R.id.ti_detail_info_view, "field 'ti_detail_info_view'", TextView.class);

        // Row containers are bound alongside their value TextViews, so a whole row and its text
        // can each be reached separately.
        target.bidtypeDetailParent = Utils.findRequiredViewAsType(source, R.id.bidtype_detail_parent, "field 'bidtypeDetailParent'", RelativeLayout.class);
        target.bidtypeDetailInfoView = Utils.findRequiredViewAsType(source, R.id.bidtype_detail_info_view, "field 'bidtypeDetailInfoView'", TextView.class);
        target.maxPriceDetailParent = Utils.findRequiredViewAsType(source, R.id.maxPrice_detail_parent, "field 'maxPriceDetailParent'", RelativeLayout.class);
        target.maxPriceDetailInfoView = Utils.findRequiredViewAsType(source, R.id.maxPrice_detail_info_view, "field 'maxPriceDetailInfoView'", TextView.class);
        target.temperatureDetailParent = Utils.findRequiredViewAsType(source, R.id.temperature_detail_parent, "field 'temperatureDetailParent'", RelativeLayout.class);
        target.temperatureDetailInfoView = Utils.findRequiredViewAsType(source, R.id.temperature_detail_info_view, "field 'temperatureDetailInfoView'", TextView.class);

        target.bidPriceEndTimeInfoView = Utils.findRequiredViewAsType(source, R.id.bid_price_end_time_info, "field 'bidPriceEndTimeInfoView'", TextView.class);
        target.piaoDetailInfoParentView = Utils.findRequiredViewAsType(source, R.id.piao_detail_info_parent, "field 'piaoDetailInfoParentView'", RelativeLayout.class);


        target.createTimeParentView = Utils.findRequiredViewAsType(source, R.id.create_time_parent, "field 'createTimeParentView'", RelativeLayout.class);


        target.bidPriceEndTimeParentView = Utils.findRequiredViewAsType(source, R.id.bid_price_end_time_parent, "field 'bidPriceEndTimeParentView'", RelativeLayout.class);
        target.priceReductionParent = Utils.findRequiredViewAsType(source, R.id.price_reduction_parent, "field 'priceReductionParent'", RelativeLayout.class);
        target.priceReductionView = Utils.findRequiredViewAsType(source, R.id.price_reduction, "field 'priceReductionView'", TextView.class);

        // The view is found by the id oil_card_info; the field name mOilCardText plays no part in
        // the lookup.
        target.mOilCardText = Utils.findRequiredViewAsType(source, R.id.oil_card_info, "field 'mOilCardText'", TextView.class);
    }

    /**
     * unbind reads the target and nulls it before anything else, so a second call reaches the
     * IllegalStateException instead of running the clearing a second time.
     */
    @Override
    public void unbind() {
        TaskDetailInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the target stops holding
        // these views; a field added to the constructor needs a matching line in this list.
        target.weightDetailsView = null;
        target.volumeDetailsView = null;
        target.detailCargoInfoView = null;
        target.carDetailInfoView = null;
        target.remarkDetailInfoView = null;
        target.numDetailInfoView = null;
        target.timeDetailInfoView = null;
        target.huiDetailInfoView = null;
        target.piao_detail_info_view = null;
        target.agent_parent_info = null;
        target.nameDetailInfoView = null;
        target.phoneDetailInfoView = null;
        target.ti_detail_info_view = null;
        target.bidtypeDetailParent = null;
        target.bidtypeDetailInfoView = null;
        target.maxPriceDetailParent = null;
        target.maxPriceDetailInfoView = null;
        target.temperatureDetailParent = null;
        target.temperatureDetailInfoView = null;

        target.bidPriceEndTimeInfoView = null;
        target.piaoDetailInfoParentView = null;

        target.createTimeParentView = null;
        target.bidPriceEndTimeParentView = null;
        target.priceReductionParent = null;
        target.priceReductionView = null;
        target.mOilCardText = null;
    }
}
