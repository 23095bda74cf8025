/*
 * Builds query parameters or request bodies for the company address book and sends them through
 * the base loader's get, post and delete helpers, all against the same OWNER_COMPANY_ADDRESS
 * endpoint. Listing sends a string query map, while adding and deleting serialize a map to JSON
 * with Gson first. Each result reaches the caller through the listener typed to its response bean.
 */
package com.belrera.shipper.me.loader;

import com.galbelio.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.me.bean.AddOwnerAddressBean;
import com.belrera.shipper.me.bean.OwnerCompanyAddressBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CompanyBookLoader extends BaseLoader {//公司通讯簿

    /**
     * @param ownerCompanyId
     * @param curIndex
     * @param content        返回--公司通讯簿列表
     */
    public void ownerCompanyAddress(String ownerCompanyId, String curIndex, String content, Listener<OwnerCompanyAddressBean> listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("owner_company_id", ownerCompanyId);    //当前公司id
        map.put("curPage", curIndex);    //当前页
        // Page size is fixed at 25, so curIndex selects which block of 25 entries comes back.
        map.put("perPage", "25");    //每页包含条数,25
        map.put("context", content);    //查询条件
        getValues(ConstantUrl.OWNER_COMPANY_ADDRESS(), map, listener, OwnerCompanyAddressBean.class);
    }

    /**
     * @param ownerId    id
     * @param address    地址
     * @param province   省名称
     * @param city       市名称
     * @param county     县名称
     * @param contactor  联系人姓名
     * @param phone      联系人手机号
     * @param hzCompanyId 货主公司id
     * @param memo       地址别名
     * @param listener
     */
    public void addOwnerCompanyAddress(String ownerId, String address, String province, String city, String county, String contactor,
                                       String phone, String hzCompanyId, String memo, Listener<AddOwnerAddressBean> listener) {
        Map<Object, Object> map = new HashMap<>();
        map.put("id", ownerId);
        map.put("address", address);
        map.put("provinceName", province);
        map.put("cityName", city);
        map.put("countyName", county);
        map.put("contactor", contactor);
        map.put("contact_phone", phone);
        map.put("hz_company_id", hzCompanyId);
        map.put("memo", memo);
        // The map becomes the JSON body; Gson leaves out null-valued entries by default, so any
        // null argument is absent from the body rather than sent as null.
        postValues(ConstantUrl.OWNER_COMPANY_ADDRESS(), new Gson().toJson(map), listener, AddOwnerAddressBean.class);
    }

    public void deleteOwnerCompanyAddress(HashMap<Object, Object> map, Listener<JSONObject> listener) {
        // The caller's map is serialized unchanged as the delete body, so the caller decides which
        // keys identify the entry to remove.
        deleteValues(ConstantUrl.OWNER_COMPANY_ADDRESS(), new Gson().toJson(map), listener, JSONObject.class);
    }


}
