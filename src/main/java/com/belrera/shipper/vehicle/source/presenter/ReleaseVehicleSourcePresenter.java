/*
 * Connects the release screen's view to VehicleSourceLoader: releaseVehicleSourceInfo forwards the
 * caller's map, and an anonymous listener routes the reply back to the view. A reply with code 0
 * goes to releaseVehicleSourceRs, any other code shows the server's message as a toast, and a
 * request failure shows its numeric code as text.
 */
package com.belrera.shipper.vehicle.source.presenter;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;
import com.belrera.shipper.vehicle.source.contract.ReleaseVehicleSourceContract;
import com.belrera.shipper.vehicle.source.loader.VehicleSourceLoader;

import java.util.Map;

public class ReleaseVehicleSourcePresenter implements ReleaseVehicleSourceContract.Presenter {
    ReleaseVehicleSourceContract.View mView;
    VehicleSourceLoader mLoader;

    public ReleaseVehicleSourcePresenter(ReleaseVehicleSourceContract.View view) {
        this.mView = view;
        this.mLoader = new VehicleSourceLoader();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void releaseVehicleSourceInfo(Map<String, Object> map) {
        mLoader.releaseVehicleSourceInfo(map, new BaseLoader.Listener<VehicleSourceBean>() {
            @Override
            public void onSuccess(VehicleSourceBean result) {
                // Nothing reaches the view when mView is null or the parsed bean is null, so a
                // missing reply body is dropped silently rather than shown.
                if (mView != null && result != null) {
                    if (0 == result.code) {//成功
                        mView.releaseVehicleSourceRs(result);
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
