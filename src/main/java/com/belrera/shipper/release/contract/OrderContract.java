/*
 * Contract between the order screen and its presenter: the presenter posts a new task, loads truck
 * types or cargo types, and answers through the matching view callbacks, where truckTypeRs also
 * echoes back the int passed to truckType.
 */
package com.belrera.shipper.release.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.TypeBean;

import java.util.List;
import java.util.Map;

public interface OrderContract {
    interface View extends BaseView<Presenter> {

        void createTaskRs(CreateTaskBean bean);
        void truckTypeRs(TypeBean bean, List<ProvinceModel> list, int type);
        void CargoTypeRs(List<CargoTypeBean.DataBean.ItemsBean> typeList, String[] typeStrList);
    }
    interface Presenter extends BasePresenter {
        void createTask(Map<Object, Object> map);
        void truckType(int type);
        void queryCargoType();
    }
}
