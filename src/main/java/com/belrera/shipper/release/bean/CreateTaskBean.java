/*
 * Response envelope for creating tasks: a status code, a message and a list of created task
 * records.
 */
package com.belrera.shipper.release.bean;

import com.bean.Entity;
import com.belrera.shipper.common.bean.OwnerAdminBean;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.bean.TaskNodesBean;

import java.io.Serializable;
import java.util.List;

public class CreateTaskBean extends Entity implements Serializable {
    /**
     * One DataBean for each created task, as returned in the response.
     */
    public List<DataBean> data;
    public String message;
    public int code;
    /**
     * Fields use snake_case, matching the keys of the response they are filled from, so renaming
     * one breaks that mapping.
     */
    public static class DataBean implements Serializable {
        public OwnerAdminBean owner_admin;
        public PlanTruckTypeBean plan_truck_type;
        public int id;
        public int type;
        public String memo;
        /**
         * Fields typed Object accept any JSON value, including null. Callers must check the
         * runtime type before using them.
         */
        public Object truck_id;
        public Object driver_admin_id;
        public Object agent_admin_id;
        public String task_id;
        public int plan_truck_type_id;
        public int cargo_type_id;
        public String cargo_name;
        /**
         * Volume, weight and price are floats, while the ids, flags such as need_invoice, and the
         * status are ints.
         */
        public float cargo_volume;
        public float cargo_weight;
        public int owner_admin_id;
        public int need_invoice;
        public int need_reply;
        public String task_desc;
        public Object commision;
        public float price;
        public String province_name;
        public String city_name;
        public String province_name_end;
        public String city_name_end;
        public String source;
        public int status;
        public Object end_time;
        public int credit_point;
        public String ctime;
        public String mtime;
        /**
         * Stops or nodes attached to the task.
         */
        public List<TaskNodesBean> task_nodes;
    }
}
