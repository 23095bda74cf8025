/*
 * Event carrying a chosen driver and, through the longer constructor, the truck bound to that
 * driver.
 */
package com.belrera.shipper.detail.event;

import com.event.BaseEvent;

/**
 * 选中的承运司机（及其绑定的车辆）
 */
public class DriverDataEvent extends BaseEvent {
    public String phone;
    public String name;
    public String url;
    public int id;
    public boolean isHaveTruck;
    public String truckContent;
    public int truckId;

    public DriverDataEvent(String phone, String name, String url, int id, String truckNumber, String truckType,
                           String truckLength, int truckId, boolean isHaveTruck) {
        this(phone, name, url, id, isHaveTruck);
        // Joins number, type and length with spaces and a trailing 米, e.g. A1, van and 4.2 give A1
        // van 4.2 米; the short constructor leaves truckContent null and truckId 0.
        this.truckContent = truckNumber + " " + truckType + " " + truckLength + " 米";
        this.truckId = truckId;
    }

    public DriverDataEvent(String phone, String name, String url, int id, boolean isHaveTruck) {
        this.phone = phone;
        this.name = name;
        this.url = url;
        this.id = id;
        this.isHaveTruck = isHaveTruck;
    }
}
