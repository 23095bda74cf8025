/*
 * Shows the current task's status title and hint in a banner. The texts come from the
 * TaskStateHelper singleton, but only when setData is called. Tapping anywhere on the view opens a
 * NodeTimeWindow for the task id the helper holds at that moment.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.release.widgets.window.NodeTimeWindow;

public class TaskStateView extends BaseLinearLayout implements View.OnClickListener {

    DrawableTextView taskStateText;
    TextView taskStateHint;
    LinearLayout taskStateParent;

    public TaskStateView(Context context) {
        super(context);
    }

    public TaskStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_state;
    }

    @Override
    protected void initView() {
        // The listener sits on the whole view, so a tap anywhere inside it triggers onClick.
        setOnClickListener(this);
    }

    public void setData() {
        taskStateText.setText(TaskStateHelper.getInstance().getTitleStr());
        taskStateHint.setText(TaskStateHelper.getInstance().getTitleHintStr());
    }

    public void setBackGroundColor(int color) {
        // The argument goes to setBackgroundResource, so it must be a drawable or colour resource
        // id, not an ARGB colour value.
        taskStateParent.setBackgroundResource(color);
    }

    @Override
    public void onClick(View view) {
        // The id is read at click time, so the window follows whatever task the helper holds then,
        // even if setData has not run since.
        NodeTimeWindow.init(getContext(), TaskStateHelper.getInstance().getId());
    }
}
