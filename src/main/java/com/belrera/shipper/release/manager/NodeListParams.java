/*
 * Public-field holder for contact, plan time, address, region names, distance, action, weight and
 * volume; unassigned strings stay null, numbers zero.
 */
package com.belrera.shipper.release.manager;

import com.bean.Entity;

public class NodeListParams extends Entity {
    public String contact_phone, contactor,plan_time,address;
    public String province_name,city_name,county_name;
    public int distance,action;
    public float weight;
    public float volume;
}
