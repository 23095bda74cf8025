/*
 * Fetches one page of a task's exception records through DetailLoader and hands the item list to
 * the view, or shows the server message or the numeric error code as a toast. The view and loader
 * are held until stop(), which nulls both; callbacks check the view for null, so a response that
 * arrives after stop() is dropped.
 */
package com.belrera.shipper.detail.presenter;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.detail.bean.TaskExceptionBean;
import com.belrera.shipper.detail.contract.ExceptionContract;
import com.belrera.shipper.detail.loader.DetailLoader;

public class ExceptionPresenter implements ExceptionContract.Presenter {
    ExceptionContract.View mView;
    DetailLoader mLoader;

    public ExceptionPresenter(ExceptionContract.View view) {
        mView = view;
        mLoader = new DetailLoader();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        mView = null;
        mLoader = null;
    }

    /**
     * ExceptionFragment 以 (页码, 运单id) 调用
     */
    @Override
    public void queryTaskExceptionList(int page, int taskId) {
        // The loader takes the task id first and the page second, the reverse of this method's
        // parameter order.
        mLoader.queryTaskExceptionList(taskId, page, new BaseLoader.Listener<TaskExceptionBean>() {
            @Override
            public void onSuccess(TaskExceptionBean bean) {
                if (mView != null && bean != null) {
                    if (bean.code == 0) {
                        mView.taskExceptionListRs(bean.data.items);
                    } else {
                        mView.showToast(bean.message);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (mView != null) {
                    mView.showToast(String.valueOf(errorCode));
                }
            }
        });
    }
}
