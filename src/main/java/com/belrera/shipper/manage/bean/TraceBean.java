/*
 * Holds a recorded track for a task as a list of points, each with latitude, longitude, location
 * text, report time and speed. getList turns those points, in order, into AMap 2D LatLng objects.
 */
package com.belrera.shipper.manage.bean;

import com.amap.api.maps2d.model.LatLng;
import com.bean.Entity;

import java.util.ArrayList;
import java.util.List;

public class TraceBean extends Entity {


    /**
     * code : 200
     * message : 【成功】调用成功！
     */

    public int code;
    public DataBean data;
    public String message;


    public ArrayList<LatLng> getList() {
        ArrayList<LatLng> list = new ArrayList<>();
        // The null checks sit in the loop condition, so a missing data or points list yields an
        // empty list instead of an exception. Three points give three LatLng values in the same
        // order, built as latitude then longitude.
        for (int i = 0; data != null && data.points != null && i < data.points.size(); i++) {
            list.add(new LatLng(data.points.get(i).lat, data.points.get(i).lng));
        }
        return list;
    }

    public static class DataBean {
        /**
         * taskid : 315
         */

        public int taskid;
        public List<PointsBean> points;

        public static class PointsBean {
            /**
             * report_time : 2019-08-03 02:35:19
             * speed : 0.0
             */

            public double lat;
            public double lng;
            public String location;
            public String report_time;
            public double speed;


        }

        public static class IdBean {
            /**
             * $oid : 5d46b6030d18ae322045af85
             */

            public String $oid;
        }
    }
}
