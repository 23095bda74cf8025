/*
 * Holds one uploaded location point: longitude, latitude, speed, a location text and a report time
 * string.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * 定位上传点数据
 */
public class PointsBean extends Entity {

    public double lng;
    public double lat;
    public float speed;
    public String location;
    public String report_time;

    public PointsBean(double lng, double lat, float speed, String location, String report_time) {
        this.lng = lng;
        this.lat = lat;
        this.speed = speed;
        this.location = location;
        this.report_time = report_time;
    }

    /**
     * Leaves coordinates and speed at 0 and the strings null, for code that fills the fields
     * afterwards.
     */
    public PointsBean() {
    }
}
