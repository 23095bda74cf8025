/*
 * Pairs a presenter that pages through trucks and drivers with a view that receives truck and
 * driver item lists. Trucks can be filtered by customer, plate and truck type, or fetched
 * unfiltered. Drivers can be filtered by phone number and customer, or by an availability date
 * range.
 */
package com.belrera.shipper.detail.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.me.bean.DriverListBean;

import java.util.List;

public interface SelectContract {
    interface Presenter extends BasePresenter {
        void queryTruckList(int page, int count, String customerId, String plateNo, String truckType);
        void queryDriverList(String phoneNumber, String customerId, int page);
        void queryAvailableDriverList(int page, String beginDate, String endDate);
        void queryAllTruckList(int page, int count);
    }

    interface View extends BaseView<Presenter> {
        void truckListRs(List<TruckBean.DataBean.ItemsBean> data);
        void driverListRs(List<DriverListBean.DataBean.ItemsBean> data);
    }
}
