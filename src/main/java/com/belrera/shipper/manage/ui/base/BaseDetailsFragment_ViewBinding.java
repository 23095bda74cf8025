/*
 * Connects BaseDetailsFragment's view fields to the views in a given layout and releases them
 * again. The constructor first lets the parent binding attach its own views, then looks up each id
 * in source, requiring the view to exist and to have the named type. unbind clears the fields
 * before handing over to the parent.
 */
package com.belrera.shipper.manage.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.manage.widgets.TaskCityInfoView;
import com.belrera.shipper.manage.widgets.TaskStateView;

public class BaseDetailsFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private BaseDetailsFragment target;

    @UiThread
    public BaseDetailsFragment_ViewBinding(BaseDetailsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view has
        // another type, so the layout must contain all seven views.
        target.signContractBtn = Utils.findRequiredViewAsType(source, R.id.sign_contract_btn, "field 'signContractBtn'", DrawableTextView.class);
        target.taskInfoView = Utils.findRequiredViewAsType(source, R.id.task_info_view, "field 'taskInfoView'", TaskCityInfoView.class);
        target.taskStateView = Utils.findRequiredViewAsType(source, R.id.task_state_view, "field 'taskStateView'", TaskStateView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
        target.doubleParent = Utils.findRequiredViewAsType(source, R.id.double_parent, "field 'doubleParent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDetailsFragment target = this.target;
        // A second unbind call throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signContractBtn = null;
        target.taskInfoView = null;
        target.taskStateView = null;
        target.mFrameLayout = null;
        target.leftBtn = null;
        target.rightBtn = null;
        target.doubleParent = null;

        // The parent unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
