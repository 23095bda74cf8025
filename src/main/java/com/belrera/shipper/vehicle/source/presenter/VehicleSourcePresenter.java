/*
 * Runs the vehicle-source list query for its view: queryVehicleSourceList hands the filter map to
 * the loader, and the callback sends a code-0 reply to vehicleSourceListRs. Other codes show the
 * server message, and a failed request shows its failure code as text.
 */
package com.belrera.shipper.vehicle.source.presenter;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;
import com.belrera.shipper.vehicle.source.contract.VehicleSourceContract;
import com.belrera.shipper.vehicle.source.loader.VehicleSourceLoader;

import java.util.Map;

public class VehicleSourcePresenter implements VehicleSourceContract.Presenter {
    VehicleSourceContract.View mView;
    VehicleSourceLoader mLoader;

    public VehicleSourcePresenter(VehicleSourceContract.View view) {
        this.mView = view;
        mLoader = new VehicleSourceLoader();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void queryVehicleSourceList(Map<String, String> map) {
        mLoader.getVehicleSourceList(map, new BaseLoader.Listener<VehicleSourceBean>() {
            @Override
            public void onSuccess(VehicleSourceBean result) {
                if (mView != null && result != null) {
                    // Only code 0 counts as success; a reply with code 1, for example, reaches the
                    // view as a toast of its message, not as list data.
                    if (result.code == 0) {
                        mView.vehicleSourceListRs(result);
                    } else {
                        mView.showToast(result.message);
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                if (mView != null) {
                    mView.showToast(String.valueOf(code));
                }
            }
        });
    }
}
