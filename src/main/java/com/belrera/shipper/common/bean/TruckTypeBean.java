/*
 * Holds a truck type list response in which each item gives a type name, a numeric id and a length
 * held as a double.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;
import java.util.List;

public class TruckTypeBean extends Entity implements Serializable {

//    "code": 0,
//            "data": {
//        "items": [
//        {
//            "id": 1,
//                "length": 15.6,
//                "type": "平板"
//        },
//        {
//            "id": 2,
//                "length": 16.8,
//                "type": "平板"
//        }
//   ]
//    },
//        "message": ""

    public int code;
    public DataBean data;
    public String message;

    /**
     * DataBean and its items implement Serializable along with the outer class.
     */
    public static class DataBean implements Serializable {
        public List<ItemsBean> items;

        /**
         * Has the same three fields as PlanTruckTypeBean and TruckBean's nested TruckTypeBean, but
         * the classes are unrelated, so one is not assignable to another without copying fields.
         */
        public static class ItemsBean implements Serializable {
            /**
             * id : 1
             * length : 15.6
             * type : 平板
             */
            public String type;
            public int id;
            public double length;
        }
    }
}
