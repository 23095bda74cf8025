/*
 * Pairs a view that receives exception-type items together with a parallel array of their display
 * strings and a presenter that starts the query.
 */
package com.belrera.shipper.me.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.belrera.shipper.common.bean.ExcepTypeBean;

import java.util.List;

public class ExcepContract {
    public interface View extends BaseView<Presenter> {

        /**
         * str has one entry per list item, at the same index.
         */
        void excepTypeRs(List<ExcepTypeBean.DataBean.ItemsBean> list, String[] str);
    }

    public interface Presenter extends BasePresenter {

        void queryExcepType();
    }
}
