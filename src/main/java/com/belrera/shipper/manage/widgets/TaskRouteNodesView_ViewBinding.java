/*
 * Connects a TaskRouteNodesView's RecyclerView and two title views to their ids under a source
 * view, failing in the constructor if any id is missing or has the wrong class. unbind nulls the
 * fields and works only once.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseMultiTypeRecyclerView;

public class TaskRouteNodesView_ViewBinding implements Unbinder {
    private TaskRouteNodesView target;

    public TaskRouteNodesView_ViewBinding(TaskRouteNodesView target) {
        this(target, target);
    }

    public TaskRouteNodesView_ViewBinding(TaskRouteNodesView target, View source) {
        this.target = target;

        // The recycler must be bound here before the target's initView configures it.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", BaseMultiTypeRecyclerView.class);
        target.titleRoute = Utils.findRequiredViewAsType(source, R.id.title_route, "field 'titleRoute'", TextView.class);
        target.titleRoute1 = Utils.findRequiredViewAsType(source, R.id.title_route1, "field 'titleRoute1'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskRouteNodesView target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards any target method touching these views throws NullPointerException.
        target.mRecycler = null;
        target.titleRoute = null;
        target.titleRoute1 = null;
    }
}
