/*
 * Describes one user record with its nested driver details, the driver's truck and that truck's
 * type. All four levels implement Serializable, so the whole graph can go through Java
 * serialization. DriverListBean reuses TruckBean for its truck field, and QueryDriverBean and
 * MyDriverInfo carry this class directly.
 */
package com.belrera.shipper.me.bean;

import java.io.Serializable;
import java.util.List;

public class DriverData implements Serializable{

    public DriverBean driver;
    public String mobile;
    public int type;
    /**
     * Fields typed Object, such as address, avatar_id and creator, can hold a value of any shape,
     * including null, and need a cast before use.
     */
    public Object address;
    public int role_id;
    public String name;
    public int id;
    public String memo;
    public String ctime;
    public String reg_from;
    public int status;
    public Object avatar_id;
    public int is_blocked;
    public String mtime;
    public Object creator;

    public static class DriverBean implements Serializable{

        public int admin_id;
        public String id_number;
        public String ctime;
        public String mtime;
        public String valid_period_to;
        public String valid_period_from;
        public String vehicle_class;
        public String qualification_certificate;
        public String issuing_organizations;
        public TruckBean truck;
        /**
         * List<?> leaves the element type open, so callers must cast each element.
         */
        public List<?> wl_companies;
        public int pic_card_id2;
        public int pic_card_id1;
        /**
         * pic_driver_license2 is an Object while pic_driver_license1 is an int, so the two must be
         * read differently.
         */
        public Object pic_driver_license2;
        public int pic_driver_license1;

        public static class TruckBean implements Serializable{

            public Object check_expire;
            public int id;
            public String number;
            public int pic_permit_id;
            public String model;
            public int status;
            public int wl_company_id;
            public String vin;
            public int truck_type_id;
            public int pic_license_id1;
            public int pic_license_id2;
            public String memo;
            public TruckTypeBean truck_type;
            public int driver_admin_id;
            public Object permit_expire;

            public static class TruckTypeBean implements Serializable{

                public int id;
                public String type;
                /**
                 * length is a double, so fractional values are kept.
                 */
                public double length;
            }
        }
    }
}
