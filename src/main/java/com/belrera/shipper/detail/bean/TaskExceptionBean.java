/*
 * Holds one response listing exception records as public fields: message, code and a data section
 * with a user record, pagination and items. Each item carries its own status, result and
 * description fields, two pictures with their ids, a copy of the related task, an admin record and
 * a type entry. Every nested class here implements Serializable so the tree can be written with
 * Java serialization. That also requires the imported bean types to be serializable whenever those
 * fields are non-null.
 */
package com.belrera.shipper.detail.bean;

import com.bean.Entity;
import com.bean.PaginationBean;
import com.belrera.shipper.common.bean.AdminBean;
import com.belrera.shipper.me.bean.DriverListBean;

import java.io.Serializable;
import java.util.List;

public class TaskExceptionBean extends Entity implements Serializable {

    public DataBean data;
    public String message;
    public int code;

    /**
     * Each nested class must implement Serializable. If one stops doing so, serializing the outer
     * bean fails with NotSerializableException whenever that field is non-null.
     */
    public static class DataBean implements Serializable {

        public MeBean me;
        public PaginationBean pagination;
        public List<ItemsBean> items;

        public static class MeBean implements Serializable {

            public Object avatar;
            public int type;
            public String ctime;
            public String reg_from;
            public String role_name;
            public int role_id;
            public int id;
            public String name;
            public String mtime;
            public Object address;
            public Object creator;
            public Object avatar_id;
            public int status;
            public int is_blocked;
            public String mobile;
            public String memo;
        }

        public static class ItemsBean implements Serializable {

            public String ctime;
            public TaskBean task;
            /**
             * Picture record type reused from the driver list bean. exception_picture1_id keeps
             * the matching id alongside it.
             */
            public DriverListBean.DataBean.ItemsBean.AvatarBean exception_picture1;
            public int exception_picture1_id;
            public String mtime;
            public String description;
            public Object location;
            public DriverListBean.DataBean.ItemsBean.AvatarBean exception_picture2;
            public String result_desc;
            public ExpTypeBean dict;
            public int status;
            /**
             * lng, lat and location are Object-typed, so their runtime type depends on whatever
             * fills them.
             */
            public Object lng;
            public int id;
            public int result;
            public int exception_picture2_id;
            public int task_id;
            public int admin_id;
            public Object lat;
            public AdminBean admin;
            public Object type;

            /**
             * Task snapshot whose task_id is a String, while the enclosing item's task_id is an
             * int, so matching the two needs a conversion.
             */
            public static class TaskBean implements Serializable{

                public Object commision;
                public float cargo_volume;
                public int driver_admin_id;
                public int need_invoice;
                public Object end_time;
                public float cargo_weight;
                public int id;
                public String mtime;
                public String source;
                public String ctime;
                public String city_name;
                public Object task_desc;
                public String province_name_end;
                public String city_name_end;
                public String province_name;
                public int type;
                public int truck_id;
                public int need_reply;
                public String cargo_name;
                public int status;
                public String memo;
                public String task_id;
                public int plan_truck_type_id;
                public int cargo_type_id;
                public int owner_admin_id;
                public Object price;
                public int agent_admin_id;
                public int credit_point;
            }

            /**
             * Only dict_value is kept from the type entry.
             */
            public static class ExpTypeBean implements Serializable{

                public String dict_value;
            }
        }
    }
}
