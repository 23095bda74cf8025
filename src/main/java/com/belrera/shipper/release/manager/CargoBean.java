/*
 * Serializable record of one cargo entry: place, time, weight, volume and phone, with sysTime used
 * by CargoManager.delete to find the entry.
 */
package com.belrera.shipper.release.manager;

import com.bean.Entity;

import java.io.Serializable;

public class CargoBean extends Entity implements Serializable {
    public String name,provinceName;
    public String cityName,countyName;
    public String address;
    public String location;
    public int type;
    public String time;
    public float weight;
    public String wv_type;
    public float volume;
    public String phone;
    public long sysTime;
}
