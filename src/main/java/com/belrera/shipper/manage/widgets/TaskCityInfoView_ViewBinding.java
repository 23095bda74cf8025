/*
 * Looks up a TaskCityInfoView's child views by resource id, stores them in its fields, and clears
 * those fields on unbind. The constructor does every lookup at once against a source view. unbind
 * may run once afterward, and it drops both the target reference and each view reference.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class TaskCityInfoView_ViewBinding implements Unbinder {
    private TaskCityInfoView target;

    /**
     * Searches the target itself as the view tree, for when the bound views are its own children.
     */
    public TaskCityInfoView_ViewBinding(TaskCityInfoView target) {
        this(target, target);
    }

    /**
     * Each lookup is required: ButterKnife throws on a missing id, with the quoted field
     * description in its message, so construction fails at the first absent view instead of
     * leaving a field null.
     */
    public TaskCityInfoView_ViewBinding(TaskCityInfoView target, View source) {
        this.target = target;

        // The class argument casts the found view; arriveBtn, for example, must be a
        // DrawableTextView.
        target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_view, "field 'distanceView'", TextView.class);
        target.startCityView = Utils.findRequiredViewAsType(source, R.id.start_city_view, "field 'startCityView'", TextView.class);
        target.transitView = Utils.findRequiredViewAsType(source, R.id.transit_view, "field 'transitView'", TextView.class);
        target.taskTypeView = Utils.findRequiredViewAsType(source, R.id.task_type_view, "field 'taskTypeView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
        target.exceptionView = Utils.findRequiredViewAsType(source, R.id.exception_view, "field 'exceptionView'", TextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
        target.titleParent = Utils.findRequiredViewAsType(source, R.id.title_parent, "field 'titleParent'", LinearLayout.class);
        target.arriveBtn = Utils.findRequiredViewAsType(source, R.id.arrive_btn, "field 'arriveBtn'", DrawableTextView.class);
        target.arriveTimeView = Utils.findRequiredViewAsType(source, R.id.arrive_time_view, "field 'arriveTimeView'", TextView.class);
        target.arriveNumView = Utils.findRequiredViewAsType(source, R.id.arrive_num_view, "field 'arriveNumView'", TextView.class);
        target.nodeText = Utils.findRequiredViewAsType(source, R.id.node_text, "field 'nodeText'", TextView.class);
        // dividerWhite only has to exist, so it is kept as a plain View with no cast.
        target.dividerWhite = Utils.findRequiredView(source, R.id.divider_white, "field 'dividerWhite'");
        target.priceModelView = Utils.findRequiredViewAsType(source, R.id.price_model_view, "field 'priceModelView'", TextView.class);
        target.maxPriceView = Utils.findRequiredViewAsType(source, R.id.max_price_view, "field 'maxPriceView'", TextView.class);
        target.rangeView = Utils.findRequiredViewAsType(source, R.id.range_view, "field 'rangeView'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskCityInfoView target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a newly bound field needs a line
        // in both places.
        target.distanceView = null;
        target.startCityView = null;
        target.transitView = null;
        target.taskTypeView = null;
        target.timeView = null;
        target.exceptionView = null;
        target.mRootView = null;
        target.titleParent = null;
        target.arriveBtn = null;
        target.arriveTimeView = null;
        target.arriveNumView = null;
        target.nodeText = null;
        target.dividerWhite = null;
        target.priceModelView = null;
        target.maxPriceView = null;
        target.rangeView = null;
    }
}
