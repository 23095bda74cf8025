/*
 * Lists trucks and drivers that the user can assign to a task, fetches pages through MeLoader and
 * sets each returned item's isCheck before handing the list to the view. A truck request sends the
 * page, a fixed page size, a category and an optional plate prefix. The task's required type and
 * length are not sent; isTruckFit checks them locally. Both driver queries share queryDrivers and
 * differ only in the status they pass. stop() nulls the view and loader, and every callback drops
 * results once the view is null.
 */
package com.belrera.shipper.detail.presenter;

import android.text.TextUtils;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.detail.contract.SelectContract;
import com.belrera.shipper.me.bean.DriverListBean;
import com.belrera.shipper.me.loader.MeLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择承运车辆、承运司机
 * 车辆：审核通过且符合运单要求的车型车长（无限制时不限）的可选；司机：已认证的可选
 */
public class SelectPresenter implements SelectContract.Presenter {
    SelectContract.View mView;
    MeLoader mLoader;

    public SelectPresenter(SelectContract.View view) {
        mView = view;
        mLoader = new MeLoader();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        mView = null;
        mLoader = null;
    }

    /**
     * @param index 0 自有车辆，1 挂靠车辆
     */
    @Override
    public void queryTruckList(int index, int page, String truckType, String truckLength, String plateNo) {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(page));
        params.put("perPage", "25");
        // An index of 1 sends category "bind"; any other value, including 0, sends "company".
        params.put("categary", index == 1 ? "bind" : "company");
        if (!TextUtils.isEmpty(plateNo)) {
            params.put("truck_prefix", plateNo);
        }
        mLoader.getTruck(params, new BaseLoader.Listener<TruckBean>() {
            @Override
            public void onSuccess(TruckBean bean) {
                if (mView != null && bean != null) {
                    if (bean.code == 0) {
                        for (TruckBean.DataBean.ItemsBean item : bean.data.items) {
                            // A truck is selectable only with status 0 and a fit for the required
                            // type and length; e.g. required type "A" with length "9.6" matches a
                            // truck whose type is "A" and whose String.valueOf(length) is "9.6".
                            item.isCheck = item.status == 0 && isTruckFit(item, truckType, truckLength);
                        }
                        mView.truckListRs(bean.data.items);
                    } else {
                        mView.showToast(bean.message);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (mView != null) {
                    mView.showToast(String.valueOf(errorCode));
                }
            }
        });
    }

    @Override
    public void queryAllTruckList(int index, int page) {
        // Null type and length make isTruckFit accept every truck, so only the status decides
        // isCheck.
        queryTruckList(index, page, null, null, null);
    }

    @Override
    public void queryDriverList(String truckType, String truckLength, int page) {
        // Type and length are not used for drivers; this query passes a null status, while the
        // available-driver query passes "passed".
        queryDrivers(page, null);
    }

    @Override
    public void queryAvailableDriverList(int page, String truckType, String truckLength) {
        queryDrivers(page, "passed");
    }

    private void queryDrivers(int page, String status) {
        mLoader.getDriverList(page, "company", status, null, new BaseLoader.Listener<DriverListBean>() {
            @Override
            public void onSuccess(DriverListBean bean) {
                if (mView != null && bean != null) {
                    if (bean.code == 0) {
                        for (DriverListBean.DataBean.ItemsBean item : bean.data.items) {
                            // Only drivers with status 2 are selectable, whichever status filter
                            // was requested.
                            item.isCheck = item.status == 2;
                        }
                        mView.driverListRs(bean.data.items);
                    } else {
                        mView.showToast(bean.message);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (mView != null) {
                    mView.showToast(String.valueOf(errorCode));
                }
            }
        });
    }

    private boolean isTruckFit(TruckBean.DataBean.ItemsBean item, String truckType, String truckLength) {
        // An empty requirement or the unrestricted value accepts any truck.
        if (TextUtils.isEmpty(truckType) || "无限制".equals(truckType)) {
            return true;
        }
        // A truck without a type record never fits when a type is required; length is compared as
        // text, so truckLength must match how String.valueOf prints the truck's length.
        return item.truck_type != null && truckType.equals(item.truck_type.type)
                && String.valueOf(item.truck_type.length).equals(truckLength);
    }
}
