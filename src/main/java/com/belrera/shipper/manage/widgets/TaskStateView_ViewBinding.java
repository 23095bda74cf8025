/*
 * Connects a TaskStateView's title, hint and container to their ids under a source view, failing
 * in the constructor on a missing id or wrong view class. unbind nulls these fields and can run
 * once.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class TaskStateView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private TaskStateView target;

    public TaskStateView_ViewBinding(TaskStateView target) {
        this(target, target);
    }

    /**
     * Every view is looked up immediately, so errors surface when the binding is created.
     */
    public TaskStateView_ViewBinding(TaskStateView target, View source) {
        this.target = target;

        target.taskStateText = Utils.findRequiredViewAsType(source, R.id.task_state_text, "field 'taskStateText'", DrawableTextView.class);
        target.taskStateHint = Utils.findRequiredViewAsType(source, R.id.task_state_hint, "field 'taskStateHint'", TextView.class);
        target.taskStateParent = Utils.findRequiredViewAsType(source, R.id.task_state_parent, "field 'taskStateParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TaskStateView target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, setData or setBackGroundColor on the target would throw
        // NullPointerException.
        target.taskStateText = null;
        target.taskStateHint = null;
        target.taskStateParent = null;
    }
}
