/*
 * Issues the release module's requests through BaseLoader, each to a ConstantUrl endpoint, mapping
 * the response to a bean class and reporting to the caller's Listener.
 */
package com.belrera.shipper.release.loader;

import com.galbelio.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.bean.ExcepTypeBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.TypeBean;

import java.util.Map;

public class OrderLoader extends BaseLoader {
    public void truckType(Listener<TypeBean> listener) {
        // Type and cargo lookups pass null because they take no parameters.
        getValues(ConstantUrl.TRUCK_TYPE_URL(),null,listener,TypeBean.class);
    }
    public void getCargoType(Listener<CargoTypeBean> listener) {
        getValues(ConstantUrl.CARGO_TYPE_USEFUL_FILTER_URL(),null,listener,CargoTypeBean.class);
    }
    public void createTask(Map<Object, Object> map, Listener<CreateTaskBean> listener) {
        // Task creation sends the map as a JSON body built by Gson, while getTaskList hits the
        // same URL with GET and passes its map as query values.
        postValues(ConstantUrl.TASK_LIST_URL(),new Gson().toJson(map),listener,CreateTaskBean.class);
    }
    public void getTaskList(Map<String, String> map, Listener<TaskWaybillBean> listener) {
        getValues(ConstantUrl.TASK_LIST_URL(),map,listener,TaskWaybillBean.class);
    }

    /**
     * 异常类型
     */
    public void getExceptionType(Listener<ExcepTypeBean> listener) {
        getValues(ConstantUrl.EXCEPTION_TYPE_URL(),null,listener,ExcepTypeBean.class);
    }
}
