/*
 * Declares the presenter and view pair for the owner screens. The presenter takes string parameter
 * maps for its three owner calls and for a truck upload, an int for a truck type query and a file
 * for a picture upload. The view gets user info, truck type data with province models, upload
 * results, and callbacks to finish the page or open a signing URL.
 */
package com.belrera.shipper.common.contract;

import com.bean.UserInfo;
import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.bean.TypeBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public interface OwnerContract {

  interface Presenter extends BasePresenter {

    void owner(HashMap<String, String> params);

    void ownerAgain(HashMap<String, String> params);

    void ownerDriver(HashMap<String, String> params);

    void truckType(int type);

    void uploadPic(File file);

    void uploadTruck(HashMap<String, String> params);
  }

  interface View extends BaseView<Presenter> {

    void finishPage();

    void openBestsign(String url);

    void setData(UserInfo userInfo);

    void truckTypeRs(TypeBean bean, List<ProvinceModel> provinces, int type);

    void uploadSuccess(UploadPicBean bean);

    void uploadTruckSuccess();
  }
}
