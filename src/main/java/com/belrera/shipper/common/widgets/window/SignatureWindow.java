/*
 * Bottom popup hosting a SignatureLayout for one task id. The window registers itself on the event
 * bus when built, and a FinishSignEvent closes it through dismiss, which also unregisters it. Each
 * window that is shown should be dismissed so its bus registration is released.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;

import com.event.EventBus;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.event.FinishSignEvent;
import com.belrera.shipper.common.widgets.SignatureLayout;

import squareup.otto.Subscribe;

public class SignatureWindow extends BaseCommonPopupWindow {

    public static void init(Context context, int taskId) {
        SignatureWindow signatureWindow = new SignatureWindow(context, taskId);
        signatureWindow.show();
    }

    @BindView(R.id.sign_layout)
    SignatureLayout signLayout;

    /**
     * Registration happens before the task id is passed to the layout, so the window is already
     * listening while the layout is set up.
     */
    public SignatureWindow(Context context, int taskId) {
        super(context);
        EventBus.get().register(this);
        signLayout.setTaskId(taskId);
    }


    @Override
    public void dismiss() {
        // The popup closes first, then stops receiving events.
        super.dismiss();
        EventBus.get().unregister(this);
    }

    @Subscribe
    public void onFinishEvent(FinishSignEvent event) {
        dismiss();
    }

    @Override
    public void show() {
        // Shows the popup at the bottom edge, anchored to its own content view.
        View popView = this.getContentView();
        this.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_signature;
    }
}
