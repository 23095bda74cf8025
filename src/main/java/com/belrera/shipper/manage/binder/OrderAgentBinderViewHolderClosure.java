/*
 * Handles the buttons of a prompt dialog for one waybill row: the "no" button shows a loading
 * prompt and calls CommonLoader.sign with the item's id and 0, while "ok" does nothing. The reply
 * goes to a SignListener, which reads this object's holder for its Context.
 */
package com.belrera.shipper.manage.binder;

import com.galbelio.manager.PromptManager;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.manage.bean.TaskWaybillBean;

class OrderAgentBinderViewHolderClosure implements PromptManager.CommonDialogCallback {
    final TaskWaybillBean.DataBean.ItemsBean data;
    final OrderAgentBinder.ViewHolder holder;

    OrderAgentBinderViewHolderClosure(OrderAgentBinder.ViewHolder holder,TaskWaybillBean.DataBean.ItemsBean data){
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onOkClick() {

    }

    @Override
    public void onNoClick() {
        // The loading prompt must be shown before the request, because SignListener dismisses it
        // on both success and failure.
        PromptManager.getIMPL().showLoading(holder.btn.getContext());
        CommonLoader.getInstance().sign(data.id, 0, new SignListener(this));
    }
}
