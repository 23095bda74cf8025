/*
 * Presenter that loads task waybills for a child list view: queryTaskList sends the map through
 * OrderLoader and routes the reply to TaskListRs or to a toast.
 */
package com.belrera.shipper.release.presenter;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.release.contract.ClueChildContract;
import com.belrera.shipper.release.loader.OrderLoader;

import java.util.Map;

public class ClueChildPresenter implements ClueChildContract.Presenter{
    ClueChildContract.View mView;//传递过来的view
    OrderLoader mLoader;//获取数据的对象

    public ClueChildPresenter(ClueChildContract.View mView){
        this.mView = mView;
        this.mLoader = new OrderLoader();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Clearing the view lets in-flight callbacks see null and drop their result instead of
        // touching a closed screen.
        this.mView = null;
        this.mLoader = null;
    }

    @Override
    public void queryTaskList(Map<String, String> map) {
        mLoader.getTaskList(map, new BaseLoader.Listener<TaskWaybillBean>() {
            @Override
            public void onSuccess(TaskWaybillBean bean) {
                if (mView != null) {
                    if (bean != null) {
                        // Code 0 is success; any other code shows the server message, and a null
                        // bean is ignored.
                        if (bean.code == 0){
                            mView.TaskListRs(bean);
                        } else {
                            mView.showToast(bean.message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (mView != null) {
                    // On failure the numeric error code itself is shown as the toast text.
                    mView.showToast(String.valueOf(errorCode));
                }
            }
        });
    }
}
