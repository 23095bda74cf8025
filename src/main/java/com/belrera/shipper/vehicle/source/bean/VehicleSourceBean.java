/*
 * Maps the vehicle-source response: a status code and message around a data block that holds
 * paging, the user, and either a list of records or a single record.
 */
package com.belrera.shipper.vehicle.source.bean;

import com.bean.Entity;
import com.bean.PaginationBean;
import com.belrera.shipper.common.bean.MeBean;

import java.io.Serializable;
import java.util.List;

public class VehicleSourceBean extends Entity implements Serializable {

    public int code;
    public DataBean data;
    public String message;


    public static class DataBean implements Serializable {

        public PaginationBean pagination;
        public MeBean me;
        public List<ItemsBean> items;
        /**
         * Holds a single record, next to the items list, for responses that carry only one.
         */
        public ItemsBean item;

        /**
         * One vehicle-source record: route by province, city and county for both ends, a time
         * window, truck type, price and the driver.
         */
        public static class ItemsBean implements Serializable {

            public int id;
            public String start_time;
            public String end_time;
            public String province_name;
            public String province_name_end;
            public String city_name;
            public String city_name_end;
            public String county_name;
            public String county_name_end;
            /**
             * Both Float fields are boxed and may be null. The binder unboxes price and text-joins
             * the length.
             */
            public Float truck_type_length;
            public String truck_type_name;
            public Float price;
            public String driver_name;
            public String driver_mobile;

        }
    }
}
