/*
 * A presenter queries the vehicle-source list with string parameters, and the view receives the
 * parsed VehicleSourceBean page.
 */
package com.belrera.shipper.vehicle.source.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;

import java.util.Map;

public interface VehicleSourceContract {

    interface Presenter extends BasePresenter {

        /**
         * Map entries act as query parameters, such as paging or filter values.
         */
        public void queryVehicleSourceList(Map<String, String> map);
    }

    interface View extends BaseView<Presenter> {
        void vehicleSourceListRs(VehicleSourceBean bean);

    }
}
