/*
 * Response envelope listing vehicle type options, each with an id, a type name and a length.
 */
package com.belrera.shipper.release.bean;

import com.bean.Entity;

import java.util.List;

public class TypeBean extends Entity {
    public DataBean data;
    public String message;
    public int code;

    public static class DataBean {
        public List<ItemsBean> items;

        public static class ItemsBean {
            public int id;
            public String type;
            public double length;

        }
    }
}
