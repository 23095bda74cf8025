/*
 * Wraps the driver, truck and owner-company endpoints as thin request builders on top of
 * CommonLoader. Each method either fills a query map and calls getValues, or turns a map into a
 * JSON body with Gson and calls postValues, handing the typed response to a listener; the sync
 * variants return the parsed result from syncPost instead. Truck deactivation and unbinding share
 * one endpoint and differ only in the action field.
 */
package com.belrera.shipper.me.loader;

import android.text.TextUtils;

import com.galbelio.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.me.bean.AddTruckBean;
import com.belrera.shipper.me.bean.DriverListBean;
import com.belrera.shipper.me.bean.OwnerVerifyHisBean;
import com.belrera.shipper.me.bean.QueryDriverBean;
import com.belrera.shipper.me.bean.UnBindTruckBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MeLoader extends CommonLoader {

    public void getOwnerVerifyHis(BaseLoader.Listener<OwnerVerifyHisBean> listener){
        // Passing null means the request carries no query map.
        getValues(ConstantUrl.OWNER_VERIFY_HIS(), null, listener, OwnerVerifyHisBean.class);
    }

    public void bindOwnerCompany(Map<Object, Object> params, BaseLoader.Listener<JSONObject> listener) {
        postValues(ConstantUrl.BIND_OWNER_COMPANY_URL(), new Gson().toJson(params), listener, JSONObject.class);
    }
    /*绑定车辆*/
    public void truck(Map<String, Object> params, BaseLoader.Listener<AddTruckBean> listener) {
        // Binding a truck posts the caller's whole params map as JSON to the truck URL, the same
        // URL getTruck reads the list from.
        postValues(ConstantUrl.TRUCK_URL(), new Gson().toJson(params), listener, AddTruckBean.class);
    }

    public AddTruckBean syncTruck(Map<String, Object> params) {
        // Returns the parsed bean directly instead of through a listener, so the calling thread
        // waits for the response.
        return syncPost(ConstantUrl.TRUCK_URL(), new Gson().toJson(params), AddTruckBean.class);
    }
    public JSONObject syncBindOwnerCompany(Map<Object, Object> params) {
        // Same endpoint and body as bindOwnerCompany, but the result is returned rather than
        // delivered to a listener.
        return syncPost(ConstantUrl.BIND_OWNER_COMPANY_URL(), new Gson().toJson(params), JSONObject.class);
    }
    public JSONObject syncBindCom(Map<Object, Object> params) {
        return syncPost(ConstantUrl.BIND_COM(), new Gson().toJson(params), JSONObject.class);
    }


    /*车辆列表*/
    public void getTruck(Map<String, String> params, BaseLoader.Listener<TruckBean> listener) {
        getValues(ConstantUrl.TRUCK_URL(), params, listener, TruckBean.class);
    }
    /*停用车辆*/
    public void deActiveTruck(int id, BaseLoader.Listener<UnBindTruckBean> listener) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("id", id);
        // Deactivating and unbinding post the same shape to TRUCK_ACT_URL; only the action string
        // selects the operation, e.g. id 7 gives {"id":7,"action":"deactive"}.
        map.put("action", "deactive");
        postValues(ConstantUrl.TRUCK_ACT_URL(), new Gson().toJson(map), listener, UnBindTruckBean.class);
    }

    /*解绑车辆*/
    @Override
    public void unBindTruck(int id, BaseLoader.Listener<UnBindTruckBean> listener) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("action", "unbind");
        postValues(ConstantUrl.TRUCK_ACT_URL(), new Gson().toJson(map), listener, UnBindTruckBean.class);
    }

    /*司机列表接口*/
    public void getDriverList(int curIndex, String type, String status, String keyWord, BaseLoader.Listener<DriverListBean> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("curPage", String.valueOf(curIndex));
        // Fixed page size of 25; curIndex picks which page is returned.
        map.put("perPage", "25");
        map.put("type", type);
        // Keyword and status go in only when non-empty, so a null or empty value adds no key at
        // all, while type is put unconditionally.
        if (!TextUtils.isEmpty(keyWord))
            map.put("keyword", keyWord);
        if (!TextUtils.isEmpty(status))
            map.put("status", status);
        getValues(ConstantUrl.DRIVER_LIST_URL(), map, listener, DriverListBean.class);
    }


    /*解绑司机*/
    public void unBindDriver(int id, int type, BaseLoader.Listener<JSONObject> listener) {
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        map.put("id", id);
        // id and type are boxed ints here, so they serialize as JSON numbers rather than strings.
        map.put("type", type);
        postValues(ConstantUrl.UNBIND_DRIVER_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }
     /*停用司机*/
    public void deActiveDriver(String name, String phone, BaseLoader.Listener<JSONObject> listener) {
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        map.put("name", name);
        map.put("mobile", phone);
        postValues(ConstantUrl.UNBIND_DRIVER_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    /*查询司机*/
    public void queryDriver(String name, String phone, BaseLoader.Listener<QueryDriverBean> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", phone);
        // Name and mobile travel as GET query parameters here, whereas earlyBindDriver sends the
        // same two fields as a JSON POST body.
        getValues(ConstantUrl.QUERY_DRIVER_URL(), map, listener, QueryDriverBean.class);
    }
    /*提前绑定司机*/
    public void earlyBindDriver(String name, String phone, BaseLoader.Listener<JSONObject> listener) {
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        map.put("name", name);
        map.put("mobile", phone);
        postValues(ConstantUrl.BIND_DRIVER_TEMP_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    /*绑定司机*/
    public void bindDriver(int id, BaseLoader.Listener<JSONObject> listener) {
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        map.put("id", id);
        // Binding needs only the id, e.g. {"id":12}.
        postValues(ConstantUrl.BIND_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

}
