/*
 * Declares the view and presenter pair for adding and stopping trucks: the presenter takes picture
 * files, request parameters and id lists, or a single truck id, and reports each outcome to the
 * matching view callback.
 */
package com.belrera.shipper.me.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.belrera.shipper.me.bean.AddTruckBean;
import com.belrera.shipper.me.bean.UnBindTruckBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ManageContract {
    interface View extends BaseView<Presenter> {

        void addCarRs(AddTruckBean addTruckBean);

        void stopCarRs(UnBindTruckBean bindTruckBean);

    }

    interface Presenter extends BasePresenter {

        void uploadPic(List<File> mFile, Map<String, Object> params, List<Integer> pidList);

        void stopCar(int truckId);
    }
}
