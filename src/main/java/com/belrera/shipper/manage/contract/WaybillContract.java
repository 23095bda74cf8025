/*
 * Pairs a presenter that queries a task list from string key-value parameters with a view that
 * receives the result as a TaskWaybillBean.
 */
package com.belrera.shipper.manage.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.belrera.shipper.manage.bean.TaskWaybillBean;

import java.util.Map;

public interface WaybillContract {

    interface Presenter extends BasePresenter {
        void queryTaskList(Map<String, String> params);
    }

    interface View extends BaseView<Presenter> {
        void TaskListRs(TaskWaybillBean data);
    }

}
