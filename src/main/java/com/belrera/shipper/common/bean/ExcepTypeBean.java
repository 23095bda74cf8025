/*
 * Holds a response shaped like the sample in its doc comment: an int code, a message string, and a
 * data object whose items list pairs each int id with a dict_value text.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.util.List;

public class ExcepTypeBean extends Entity {

    /**
     * code : 0
     * data : {"items":[{"dict_value":"车辆损坏","id":1},{"dict_value":"机械故障","id":2},{"dict_value":"修路堵车","id":3},{"dict_value":"其他","id":4}]}
     * message :
     */

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean extends Entity {
        /**
         * This class never assigns items, so it stays null until something sets it.
         */
        public List<ItemsBean> items;

        public static class ItemsBean {
            /**
             * dict_value : 车辆损坏
             * id : 1
             */

            public String dict_value;
            public int id;
        }
    }
}
