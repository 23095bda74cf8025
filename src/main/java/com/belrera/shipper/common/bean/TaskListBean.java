/*
 * Holds a paged task list response: code, message, and a data object carrying a MeBean, a
 * pagination record and the task items. Each item mirrors one task with cargo, route, timing,
 * price and status fields, and nests the owner admin and planned truck type as objects beside
 * their plain id fields. Fields whose sample values are empty are typed Object, so their runtime
 * type must be checked before casting.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;
import com.bean.PaginationBean;

import java.util.List;

public class TaskListBean extends Entity {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {
        public MeBean me;
        public List<ItemsBean> items;
        public PaginationBean pagination;

        public static class ItemsBean {
            /**
             * agent_admin :
             * agent_admin_id :
             * cargo_name : 水果
             * cargo_type_id : 1
             * cargo_volume : 6.0
             * cargo_weight : 50.0
             * commision :
             * ctime : 2023-03-02T13:00:29
             * distance : 962
             * driver_admin :
             * driver_admin_id :
             * end_time :
             * id : 12
             * memo : string
             * mtime : 2023-03-02T13:00:30
             * need_invoice : 0
             * need_reply : 0
             * owner_admin_id : 1
             * plan_time : 2023-03-02
             * plan_truck_type : {"id":1,"length":15.6,"type":"平板"}
             * plan_truck_type_id : 1
             * price : 10100.0
             * source : 字典5
             * status : 1
             * task_id :
             * truck :
             * truck_id :
             * type : 1
             */

            public Object agent_admin;
            public Object agent_admin_id;
            public String cargo_name;
            public int cargo_type_id;
            /**
             * Volume and weight are floats, matching decimal sample values such as 6.0 and 50.0.
             */
            public float cargo_volume;
            public float cargo_weight;
            public Object commision;
            public String ctime;
            public int distance;
            public Object driver_admin;
            public Object driver_admin_id;
            public Object end_time;
            public int id;
            public String memo;
            public String mtime;
            public int need_invoice;
            public int need_reply;
            /**
             * node_line has no key in the sample above, so it stays null unless something assigns
             * it.
             */
            public String node_line;
            public OwnerAdminBean owner_admin;
            public int owner_admin_id;
            public String plan_time;
            /**
             * Carries the full PlanTruckTypeBean beside plan_truck_type_id; in the sample both
             * give id 1.
             */
            public PlanTruckTypeBean plan_truck_type;
            public int plan_truck_type_id;
            /**
             * price is typed Object although the sample shows 10100.0, so its runtime type must be
             * checked before any arithmetic.
             */
            public Object price;
            public String source;
            public int status;
            public String task_id;
            public Object truck;
            public Object truck_id;
            public int type;

        }
    }
}
