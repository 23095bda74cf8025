/*
 * Holds a freight price list response whose items give, per truck type id, a distance band from
 * min_distance to max_distance with a price, a pricing type and a unit price.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.util.List;

public class TruckFreightBean extends Entity {

    /**
     * code : 0
     * data : {"items":[{"id":100,"max_distance":500,"min_distance":0,"price":2800,"truck_type_id":18,"type":1,"unit_price":0},{"id":101,"max_distance":500,"min_distance":0,"price":3800,"truck_type_id":19,"type":1,"unit_price":0},{"id":102,"max_distance":500,"min_distance":0,"price":8800,"truck_type_id":34,"type":1,"unit_price":0}]}
     * message :
     */

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean extends Entity {
        public List<ItemsBean> items;

        /**
         * Entries do not extend Entity, unlike the enclosing response and data types.
         */
        public static class ItemsBean {
            /**
             * id : 100
             * max_distance : 500
             * min_distance : 0
             * price : 2800.0
             * truck_type_id : 18
             * type : 1
             * unit_price : 0.0
             */

            public int id;
            /**
             * In the sample every band spans 0 to 500 with type 1, a nonzero price and a
             * unit_price of 0.
             */
            public int max_distance; // 公里最大
            public int min_distance; // 公里最小
            public double price;  // 运价
            public int truck_type_id;
            public int type;  // 计价方式
            public double unit_price;
        }
    }
}
