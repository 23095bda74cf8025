/*
 * Wraps the server's task endpoints behind one method per action. Lookups (list, details, bid
 * records, trace) put String parameters in a map and call getValues with a bean class to decode
 * into. Actions that change a task put Integer ids in a raw map, serialize it to a JSON body with
 * Gson, and call postValues, which decodes the reply as a JSONObject. Each method builds its own
 * map and keeps no state, so calls may come in any order.
 */
package com.belrera.shipper.manage.loader;

import com.galbelio.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.manage.bean.BidRecordBean;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.bean.TraceBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * No fields are declared, so every request is self-contained and the listener passed in is the
 * only path for its result.
 */
public class ManagerLoader extends BaseLoader {

    /**
     * The caller's map is passed through as is, so the caller sets every query key.
     */
    public void getTaskList(Map<String, String> map, Listener<TaskWaybillBean> listener) {
        getValues(ConstantUrl.TASK_LIST_URL(), map, listener, TaskWaybillBean.class);
    }

    public void getTaskDetails(int id, Listener<TaskDetailsBean> listener) {
        Map<String, String> map = new HashMap<>();
        // The id is turned into text because lookup maps are String to String, so 42 is sent as
        // "42".
        map.put("id", String.valueOf(id));
        getValues(ConstantUrl.GET_TASK_DETAILS_URL(), map, listener, TaskDetailsBean.class);
    }

    public void cancelTask(int id, Listener<JSONObject> listener) {
        Map map = new HashMap();
        // The raw map keeps 42 as an Integer, so Gson writes the body as {"task_id":42}, with a
        // JSON number and no quotes.
        map.put("task_id", id);
        postValues(ConstantUrl.CANCEL_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    public void removeTask(int id, Listener<JSONObject> listener) {
        Map map = new HashMap();
        map.put("task_id", id);
        postValues(ConstantUrl.REMOVE_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    public void applyTask(int id, Listener<JSONObject> listener) {
        Map map = new HashMap();
        map.put("task_id", id);
        postValues(ConstantUrl.APPLY_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    public void rejectTask(int id, Listener<JSONObject> listener) {
        Map map = new HashMap();
        map.put("task_id", id);
        postValues(ConstantUrl.REJECT_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    public void bidRecordList(int id, Listener<BidRecordBean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", String.valueOf(id));
        getValues(ConstantUrl.BID_RECORD_URL(), map, listener, BidRecordBean.class);
    }

    public void bidConfirmTask(int task_id, int task_bid_id, Listener<JSONObject> listener) {
        Map map = new HashMap();
        map.put("task_id", task_id);
        // Both ids go in the same body, so task 7 with bid 3 sends task_id 7 and task_bid_id 3.
        map.put("task_bid_id", task_bid_id);
        postValues(ConstantUrl.BID_CONFIRM_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    public void acceptTask(int id, Listener<JSONObject> listener) {
        Map map = new HashMap();
        map.put("task_id", id);
        postValues(ConstantUrl.ACCEPT_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    public void startTask(int id, Listener<JSONObject> listener) {
        Map map = new HashMap();
        map.put("task_id", id);
        postValues(ConstantUrl.START_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    public void nodeActTask(int id, int task_node_id, Listener<JSONObject> listener) {
        Map map = new HashMap();
        map.put("task_id", id);
        // The node id goes beside task_id in the body, both as JSON numbers.
        map.put("task_node_id", task_node_id);
        postValues(ConstantUrl.NODE_ACT_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    public void endTask(int id, Listener<JSONObject> listener) {
        Map map = new HashMap();
        map.put("task_id", id);
        postValues(ConstantUrl.END_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    public void traceTask(int id, Listener<TraceBean> listener) {
        Map<String, String> map = new HashMap<>();
        // This lookup uses the key task_id, while the details lookup above uses id.
        map.put("task_id", String.valueOf(id));
        getValues(ConstantUrl.TRACE_TASK_URL(), map, listener, TraceBean.class);
    }

}
