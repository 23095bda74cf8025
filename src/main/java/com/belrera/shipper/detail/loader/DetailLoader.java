/*
 * Request layer over BaseLoader for task detail screens: each method picks an endpoint from
 * ConstantUrl, builds the parameters and passes the caller's listener together with the type the
 * response is parsed into. Queries send string-valued maps through getValues, while the two write
 * calls serialize a map to JSON with Gson and send it through postValues.
 */
package com.belrera.shipper.detail.loader;

import com.galbelio.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.detail.bean.TaskExceptionBean;
import com.belrera.shipper.release.bean.TypeBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailLoader extends BaseLoader {

    /*车型车长*/
    public void queryTruckType(Listener<TypeBean> listener) {
        // Sends no parameters.
        getValues(ConstantUrl.TRUCK_TYPE_URL(), null, listener, TypeBean.class);
    }

    /*指派车辆及司机*/
    public void assignTask(int taskId, int driverAdminId, int truckId, Listener<JSONObject> listener) {
        Map<Object, Object> map = new HashMap<>();
        map.put("task_id", taskId);
        map.put("driver_admin_id", driverAdminId);
        map.put("truck_id", truckId);
        // Gson writes the ints unquoted, e.g. {"task_id":5,"driver_admin_id":7,"truck_id":9}, with
        // key order left to the HashMap.
        postValues(ConstantUrl.ASSIGN_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    /*出价*/
    public void bidTask(int taskId, float price, Listener<JSONObject> listener) {
        Map<Object, Object> map = new HashMap<>();
        map.put("task_id", taskId);
        // The price is a float, so Gson writes it with a decimal, e.g. 120.0.
        map.put("price", price);
        postValues(ConstantUrl.BID_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    /*运单异常列表*/
    public void queryTaskExceptionList(int taskId, int curPage, Listener<TaskExceptionBean> listener) {
        Map<String, String> map = new HashMap<>();
        // Query values are converted to strings before being handed to getValues.
        map.put("task_id", String.valueOf(taskId));
        map.put("curPage", String.valueOf(curPage));
        getValues(ConstantUrl.TASK_EXCEPTION_LIST_URL(), map, listener, TaskExceptionBean.class);
    }

    /*运单回单图片，data.items 为图片地址*/
    public void queryTaskReceiptList(int taskId, Listener<JSONObject> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", String.valueOf(taskId));
        getValues(ConstantUrl.UPLOAD_SIGN_WILL_URL(), map, listener, JSONObject.class);
    }
}
