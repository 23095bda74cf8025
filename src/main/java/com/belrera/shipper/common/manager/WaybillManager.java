/*
 * Process-wide holder for the most recently fetched waybill data, published through an RxJava
 * AsyncSubject, which hands the last value to every subscriber, including late ones, once it
 * completes.
 */
package com.belrera.shipper.common.manager;

import com.belrera.shipper.manage.bean.TaskDetailsBean;

import io.reactivex.subjects.AsyncSubject;

public class WaybillManager {

    public AsyncSubject<TaskDetailsBean.DataBean> fetchedWaybillModel;

    private static WaybillManager _instance;

    private WaybillManager() {
        fetchedWaybillModel = AsyncSubject.create();
    }

    public static synchronized WaybillManager defaultManager() {
        if (_instance == null) {
            _instance = new WaybillManager();
        }
        return _instance;
    }

    public void updateFetchedWaybillModel(TaskDetailsBean.DataBean info) {
        // A completed AsyncSubject ignores further values, so a fresh one replaces it; holders of
        // the old reference keep the previous value.
        if (fetchedWaybillModel.hasComplete()) {
            fetchedWaybillModel = AsyncSubject.create();
        }
        fetchedWaybillModel.onNext(info);
        fetchedWaybillModel.onComplete();
    }
}
