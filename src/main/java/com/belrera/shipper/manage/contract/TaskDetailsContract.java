/*
 * Pairs a presenter for task details with the view it drives: the presenter loads details and runs
 * task actions by task id, some also by node id, and the view receives the loaded data or is told
 * to close. nodeActTask takes nodeId before taskId, the reverse of startTask and endTask.
 * queryLatLng may throw AMapException from the map services library.
 */
package com.belrera.shipper.manage.contract;

import com.amap.api.services.core.AMapException;
import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.belrera.shipper.manage.bean.TaskDetailsBean;

import java.util.List;

public interface TaskDetailsContract {

    interface Presenter extends BasePresenter {
        void getTaskDetails(int taskId);

        void traceTask(int taskId);
        void acceptTask(int taskId);
        void rejectTask(int taskId);
        void cancelTask(int taskId);
        void removeTask(int taskId);
        void applyTask(int taskId);
        void bidConfirmTask(int taskId,int nodeId);
        void startTask(int taskId,int nodeId);
        void endTask(int taskId,int nodeId);
        void nodeActTask(int nodeId,int taskId);

        void queryLatLng(List<String> params)throws AMapException;

    }

    interface View extends BaseView<Presenter> {
        void TaskDetailsRs(TaskDetailsBean.DataBean data);
        void finishPage();
    }

}
