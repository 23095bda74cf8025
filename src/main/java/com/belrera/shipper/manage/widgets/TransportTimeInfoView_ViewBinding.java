/*
 * Connects a TransportTimeInfoView's start, end and duration TextViews to their ids under a source
 * view, failing in the constructor on a missing id or wrong view class. unbind nulls them and
 * works once.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class TransportTimeInfoView_ViewBinding implements Unbinder {
    private TransportTimeInfoView target;

    /**
     * Looks up the views under the target itself.
     */
    public TransportTimeInfoView_ViewBinding(TransportTimeInfoView target) {
        this(target, target);
    }

    public TransportTimeInfoView_ViewBinding(TransportTimeInfoView target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field when its view is missing.
        target.startTimeView = Utils.findRequiredViewAsType(source, R.id.start_time_view, "field 'startTimeView'", TextView.class);
        target.endTimeView = Utils.findRequiredViewAsType(source, R.id.end_time_view, "field 'endTimeView'", TextView.class);
        target.countTimeView = Utils.findRequiredViewAsType(source, R.id.count_time_view, "field 'countTimeView'", TextView.class);
    }

    @Override
    public void unbind() {
        TransportTimeInfoView target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards setData on the target would throw NullPointerException.
        target.startTimeView = null;
        target.endTimeView = null;
        target.countTimeView = null;
    }
}
