/*
 * A presenter sends vehicle-source fields as a map for release, and the view receives the parsed
 * VehicleSourceBean response.
 */
package com.belrera.shipper.vehicle.source.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;

import java.util.Map;

public interface ReleaseVehicleSourceContract {

    interface Presenter extends BasePresenter {

        /**
         * Map keys and values become the request fields for the release.
         */
        public void releaseVehicleSourceInfo(Map<String, Object> map);
    }

    interface View extends BaseView<Presenter> {
        void releaseVehicleSourceRs(VehicleSourceBean bean);
    }
}
