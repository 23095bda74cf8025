/*
 * Pairs a presenter that loads one page of exception items for an id with a view that receives
 * them as a list.
 */
package com.belrera.shipper.detail.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.belrera.shipper.detail.bean.TaskExceptionBean;

import java.util.List;

public interface ExceptionContract {
    interface Presenter extends BasePresenter {
        void queryTaskExceptionList(int id, int page);
    }

    interface View extends BaseView<Presenter> {
        void taskExceptionListRs(List<TaskExceptionBean.DataBean.ItemsBean> data);
    }
}
