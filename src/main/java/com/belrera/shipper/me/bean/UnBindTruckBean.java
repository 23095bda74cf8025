/*
 * Holds a list of truck records with their photos and truck type. The field names match
 * AddTruckBean.DataBean, but some types differ and the nested classes are its own.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.io.Serializable;
import java.util.List;

public class UnBindTruckBean extends Entity implements Serializable{

    public String message;
    public int code;
    public List<DataBean> data;

    public static class DataBean  implements Serializable{

        public String check_expire;
        public PicLicense1Bean pic_license1;

        /**
         * driver_admin_id and wl_company_id are Object here, unlike the int fields in
         * AddTruckBean, so they can hold null or any value and need a cast before numeric use.
         */
        public Object driver_admin_id;
        public int id;
        public String memo;
        public String model;
        public String number;
        public String permit_expire;
        public PicLicense2Bean pic_license2;

        public int pic_license_id2;
        public PicPermitBean pic_permit;
        public int pic_permit_id;
        public int status;
        public TruckTypeBean truck_type;
        public int truck_type_id;
        public String vin;
        public Object wl_company_id;

        /**
         * Each photo appears both as an object and as its id, for example pic_license1 together
         * with pic_license_id1.
         */
        public int pic_license_id1;
        /**
         * PicLicense1Bean, PicLicense2Bean and PicPermitBean have identical fields but are
         * separate types, so one cannot be assigned to another.
         */
        public static class PicLicense1Bean  implements Serializable{

            public String create_time;
            public String filename;
            public int height;
            public int id;
            public Object title;
            public String type;

            public String url;
            public int width;

        }

        public static class PicPermitBean  implements Serializable{

            public String create_time;
            public String filename;
            public int height;
            public int id;
            public Object title;
            public String type;

            public String url;
            public int width;

        }

        public static class PicLicense2Bean  implements Serializable{

            public String create_time;
            public String filename;
            public int height;
            public int id;
            public Object title;
            public String type;

            public String url;
            public int width;

        }

        /**
         * Has the same fields as DriverData's TruckTypeBean, but it is a separate class.
         */
        public static class TruckTypeBean  implements Serializable{

            public int id;
            public double length;
            public String type;

        }
    }
}
