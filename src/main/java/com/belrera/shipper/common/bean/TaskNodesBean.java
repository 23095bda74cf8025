/*
 * Holds one node of a task: its task id, planned time, contact and address, the weight, volume and
 * delivery number there, two picture ids, an action code with its time, and a distance.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;

/**
 * 任务节点
 */
public class TaskNodesBean extends Entity implements Serializable {

    /**
     * id : 2
     * task_id : 24
     * plan_time : 2023-02-03T00:00:00
     * contactor : string
     * weight : 6.0
     * volume : 1.0
     * delivery_number : AAA111
     * picture1_id : 1
     * picture2_id : 2
     * action : 6
     * action_time : 2023-02-02T00:00:00
     * distance : 0
     */

    public int id;
    public int task_id;
    public String plan_time;
    public String contactor;
    /**
     * Contact phone and the province, city, county and address fields have no keys in the sample
     * above, so they stay null unless assigned.
     */
    public String contact_phone;
    public String province_name;
    public String city_name;
    public String county_name;
    public String address;
    public float weight;
    public float volume;
    public String delivery_number;
    public int picture1_id;
    public int picture2_id;
    public int action;
    public String action_time;
    public int distance;

}
