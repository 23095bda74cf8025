/*
 * Holds an address list response: data carries a user record in me, the pagination, and the
 * address items. ItemsBean has the same address and contact fields as
 * AddOwnerAddressBean.DataBean, plus memo. The two are distinct types, so values must be copied
 * field by field.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;
import com.bean.PaginationBean;

import java.io.Serializable;
import java.util.List;

public class OwnerCompanyAddressBean extends Entity implements Serializable{

    public DataBean data;
    public String message;
    public int code;


    public static class DataBean implements Serializable{

        public MeBean me;
        public PaginationBean pagination;
        public List<ItemsBean> items;

            /**
             * Matches the user fields of DriverData but has no driver; it adds role_name, password
             * and avatar, and address, avatar_id, creator and avatar are typed Object.
             */
            public static class MeBean implements Serializable {

            public String ctime;
            public int id;
            public String memo;
            public String name;
            public String mobile;
            public int type;
            public Object address;
            public int role_id;
            public String role_name;
            public String reg_from;
            public int status;
            public int is_blocked;
            public Object avatar_id;
            public String password;
            public Object creator;
            public String mtime;
            public Object avatar;
        }

            public static class ItemsBean implements Serializable{

            public String city_name;
            public int hz_company_id;
            public String memo;
            public String address;
            public String county_name;
            public int id;
            public String province_name;
            public String contactor;
            public String contact_phone;
        }
    }
}
