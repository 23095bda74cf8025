/*
 * Holds verification history records, each with verify and verified admin ids, names, mobile,
 * status, text and ctime. The list sits two data levels deep, so callers read
 * bean.data.data.items, and no pagination is included.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.util.List;

public class OwnerVerifyHisBean extends Entity{

    public int code;
    public DataBeanX data;
    public String message;

    public static class DataBeanX {

        public DataBean data;

        public static class DataBean {

            public List<ItemsBean> items;

            public static class ItemsBean {

                public int verified_admin_id;
                public String mobile;
                public String verify_text;
                public int id;
                public int status;
                public String name;
                public String verify_name;
                public String ctime;
                public int verify_admin_id;
            }
        }
    }
}
