/*
 * Binds the child views of an OrderDriverBinder row to the fields of its ViewHolder. The
 * constructor finds each child of the row view by its resource id, casts it to TextView or
 * LinearLayout and stores it in the matching holder field. unbind sets those fields back to null.
 * The binding keeps the holder in target until unbind runs, so unbind works only once and a second
 * call throws. Every id listed must exist in the row layout with the right view type, or
 * construction fails.
 */
package com.belrera.shipper.manage.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class OrderDriverBinder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses the null value as its marker
     * that the views are already cleared.
     */
    private OrderDriverBinder.ViewHolder target;

    /**
     * source is the row's root view, and each id below is looked up under it;
     * findRequiredViewAsType throws when an id is absent or the view has the wrong class, and its
     * quoted text names the field in that error.
     */
    public OrderDriverBinder$ViewHolder_ViewBinding(OrderDriverBinder.ViewHolder target, View source) {
        this.target = target;

        target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_view, "field 'distanceView'", TextView.class);
        target.siteView = Utils.findRequiredViewAsType(source, R.id.site_view, "field 'siteView'", TextView.class);
        target.cardTypeView = Utils.findRequiredViewAsType(source, R.id.card_type_view, "field 'cardTypeView'", TextView.class);
        target.startCityView = Utils.findRequiredViewAsType(source, R.id.start_city_view, "field 'startCityView'", TextView.class);
        target.askView = Utils.findRequiredViewAsType(source, R.id.ask_view, "field 'askView'", TextView.class);
        target.countTimeView = Utils.findRequiredViewAsType(source, R.id.count_time_view, "field 'countTimeView'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
        target.stateView1 = Utils.findRequiredViewAsType(source, R.id.state_view_1, "field 'stateView1'", TextView.class);
        target.stateView2 = Utils.findRequiredViewAsType(source, R.id.state_view_2, "field 'stateView2'", TextView.class);
        target.stateView3 = Utils.findRequiredViewAsType(source, R.id.state_view_3, "field 'stateView3'", TextView.class);
        target.completeView = Utils.findRequiredViewAsType(source, R.id.complete_view, "field 'completeView'", TextView.class);
        target.cancleView = Utils.findRequiredViewAsType(source, R.id.cancle_view, "field 'cancleView'", TextView.class);
        // stateParent and arrive_time_parent are the only LinearLayout fields; every other field
        // is a TextView.
        target.stateParent = Utils.findRequiredViewAsType(source, R.id.state_parent, "field 'stateParent'", LinearLayout.class);
        target.stateHintView = Utils.findRequiredViewAsType(source, R.id.state_hint_view, "field 'stateHintView'", TextView.class);
        target.myPriceView = Utils.findRequiredViewAsType(source, R.id.my_price_view, "field 'myPriceView'", TextView.class);
        target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
        // These four fields keep their snake_case names, and the quoted labels match them, so
        // renaming a holder field means changing both the assignment and its label.
        target.arrive_time_parent = Utils.findRequiredViewAsType(source, R.id.arrive_time_parent, "field 'arrive_time_parent'", LinearLayout.class);
        target.arrive_time_view = Utils.findRequiredViewAsType(source, R.id.arrive_time_view, "field 'arrive_time_view'", TextView.class);
        target.arrive_num_view = Utils.findRequiredViewAsType(source, R.id.arrive_num_view, "field 'arrive_num_view'", TextView.class);
        target.arrive_node_text = Utils.findRequiredViewAsType(source, R.id.arrive_node_text, "field 'arrive_node_text'", TextView.class);
        target.infoView = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'infoView'", TextView.class);
        target.bidtypeView = Utils.findRequiredViewAsType(source, R.id.bidtype_view, "field 'bidtypeView'", TextView.class);
        target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDriverBinder.ViewHolder target = this.target;
        // A null target means unbind has already run, so a repeated call fails here rather than
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is dropped before the fields are cleared, which leaves this
        // object holding nothing after unbind returns.
        this.target = null;

        // Each field set in the constructor is nulled here in the same order; a field added to the
        // constructor must also be added to this list, or the holder keeps that view.
        target.distanceView = null;
        target.siteView = null;
        target.cardTypeView = null;
        target.startCityView = null;
        target.askView = null;
        target.countTimeView = null;
        target.btn = null;
        target.stateView1 = null;
        target.stateView2 = null;
        target.stateView3 = null;
        target.completeView = null;
        target.cancleView = null;
        target.stateParent = null;
        target.stateHintView = null;
        target.myPriceView = null;
        target.priceView = null;
        target.arrive_time_parent = null;
        target.arrive_time_view = null;
        target.arrive_num_view = null;
        target.arrive_node_text = null;
        target.infoView = null;
        target.bidtypeView = null;
        target.totalPriceView = null;
    }
}
