/*
 * Holds a cargo type list response: a code, a message and a data wrapper whose items pair a
 * numeric id with a display name.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.util.List;

public class CargoTypeBean extends Entity {

    /**
     * code : 0
     * data : {"items":[{"id":1,"name":"建材板类"},{"id":2,"name":"建筑工程"}]}
     * message :
     */

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean extends Entity {
        public List<ItemsBean> items;

        /**
         * One cargo type entry; unlike its enclosing types, it does not extend Entity.
         */
        public static class ItemsBean {
            /**
             * id : 1
             * name : 建材板类
             */

            public int id;
            public String name;
        }
    }
}
