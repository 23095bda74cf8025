/*
 * Event carrying a chosen truck and, through the longer constructor, the driver bound to that
 * truck.
 */
package com.belrera.shipper.detail.event;

import com.event.BaseEvent;

/**
 * 选中的承运车辆（及其绑定的司机）
 */
public class TruckDataEvent extends BaseEvent {
    public String content;
    public int id;
    public boolean isHaveDriver;
    public String driverName;
    public String driverPhone;
    public String driverUrl;
    public int driverId;

    public TruckDataEvent(String number, String type, String length, int id, String driverName, String driverPhone,
                          String driverUrl, int driverId, boolean isHaveDriver) {
        this(number, type, length, id, isHaveDriver);
        this.driverName = driverName;
        this.driverPhone = driverPhone;
        this.driverUrl = driverUrl;
        this.driverId = driverId;
    }

    public TruckDataEvent(String number, String type, String length, int id, boolean isHaveDriver) {
        // Both constructors build content from number, type, length and 米 separated by spaces; the
        // short one leaves driver fields null and driverId 0.
        this.content = number + " " + type + " " + length + " 米";
        this.id = id;
        this.isHaveDriver = isHaveDriver;
    }
}
