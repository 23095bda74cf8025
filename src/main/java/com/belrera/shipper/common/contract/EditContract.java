/*
 * Pairs a presenter that queries city data from two string tags with a view that receives the
 * result as a JSONObject.
 */
package com.belrera.shipper.common.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;

import org.json.JSONObject;

public interface EditContract {

  interface Presenter extends BasePresenter {
    void queryCityData(String tag, String tag1);
  }

  interface View extends BaseView<Presenter> {
    void setCityData(JSONObject jsonObject);
  }
}
