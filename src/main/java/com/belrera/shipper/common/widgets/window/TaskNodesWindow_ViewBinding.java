/*
 * Connects a TaskNodesWindow to its recycler view by filling mRecycler from the source view.
 * unbind clears it once.
 */
package com.belrera.shipper.common.widgets.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseMultiTypeRecyclerView;

public class TaskNodesWindow_ViewBinding implements Unbinder {
    private TaskNodesWindow target;

    @UiThread
    public TaskNodesWindow_ViewBinding(TaskNodesWindow target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", BaseMultiTypeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskNodesWindow target = this.target;
        // target is cleared first, so repeated unbind calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;


    }
}
