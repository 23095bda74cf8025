/*
 * Sends a query map through a ManagerLoader created per presenter and routes the task list result
 * to the view. A response with code 0 goes to TaskListRs, any other code shows its message as a
 * toast, and a request failure shows the numeric error code. start and stop do nothing.
 */
package com.belrera.shipper.manage.presenter;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.contract.WaybillContract;
import com.belrera.shipper.manage.loader.ManagerLoader;

import java.util.Map;

public class WaybillPresenter implements WaybillContract.Presenter {

    WaybillContract.View mView;

    ManagerLoader mLoader;

    public WaybillPresenter(WaybillContract.View view) {
        this.mView = view;
        this.mLoader = new ManagerLoader();
    }

    @Override
    public void queryTaskList(Map<String, String> map) {
        this.mLoader.getTaskList(map, new BaseLoader.Listener<TaskWaybillBean>() {

            @Override
            public void onSuccess(TaskWaybillBean taskWaybillBean) {
                // With no view or no response the result is dropped and nothing is shown.
                if (mView == null || taskWaybillBean == null) {
                    return;
                }
                // Any nonzero code, such as 1, shows the message text instead.
                if (taskWaybillBean.code == 0) {
                    mView.TaskListRs(taskWaybillBean);
                } else {
                    mView.showToast(taskWaybillBean.message);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (mView == null) {
                    return;
                }
                // The toast text is the bare number, so 404 shows "404".
                mView.showToast(String.valueOf(errorCode));
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
