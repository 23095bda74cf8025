/*
 * Contract pairing a view that receives a loaded TaskWaybillBean with a presenter that starts a
 * task-list query from string parameters.
 */
package com.belrera.shipper.release.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.belrera.shipper.manage.bean.TaskWaybillBean;

import java.util.Map;

public interface ClueChildContract {
    interface View extends BaseView<Presenter>{
        void TaskListRs(TaskWaybillBean bean);
    }
    interface Presenter extends BasePresenter{
        void queryTaskList(Map<String, String> map);
    }
}
