/*
 * Describes one bid on a task: bidder id, price, unit price, status and time. The bidding admin is
 * nested as AdminBean, that admin's driver profile as DriverBean, the driver's vehicle as
 * TruckBean, and the vehicle's permit picture as PicPermitBean. Every class in this chain
 * implements Serializable, because Java serialization walks each non-transient field and throws on
 * any value whose class is not serializable. TaskDetailsBean.DataBean holds this class as
 * latest_bid and my_latest_bid. The nested AdminBean here is its own type, separate from the
 * common AdminBean that BidRecordBean imports.
 */
package com.belrera.shipper.manage.bean;

import com.bean.Entity;
import com.belrera.shipper.common.bean.PicCardBean;
import com.belrera.shipper.common.bean.TruckTypeBean;

import java.io.Serializable;

/**
 * 最近出价
 */
public class LatestBidBean extends Entity implements Serializable {

    /**
     * admin_id : 730
     * ctime : 2019-07-04 06:06:25
     * id : 54
     * price : 500
     * status : 1
     * task_id : 141
     * unit_price : 0
     */

    public AdminBean admin;
    public int admin_id;
    public String ctime;
    public int id;
    /**
     * price and unit_price are separate amounts; the sample has price 500 alongside unit_price 0.
     */
    public float price;
    public int status;
    public int task_id;
    public float unit_price;

    /**
     * This AdminBean belongs to the bid and shadows any other AdminBean by name inside this file,
     * so imports elsewhere do not change it.
     */
    public static class AdminBean implements Serializable {
        /**
         * address : null
         * avatar_id : null
         * creator : null
         * ctime : 2019-04-26 01:36:34
         * id : 730
         * is_blocked : 0
         * memo :
         * mtime : 2019-07-04 06:04:59
         * reg_from : driver
         * role_id : 4
         * status : 1
         * type : 1
         */

        public Object address;
        /**
         * agent reuses the agent type from the task detail bean, so serializing a bid also
         * serializes a TaskDetailsBean.DataBean.AgentAdminBean, which is itself Serializable.
         */
        public TaskDetailsBean.DataBean.AgentAdminBean agent;
        /**
         * Fields typed Object match keys that are null in the sample, so they take whatever value
         * the payload gives. Writing the bean with Java serialization then also needs that value
         * to be serializable.
         */
        public Object avatar_id;
        public Object creator;
        public String ctime;
        public DriverBean driver;
        public int id;
        public int is_blocked;
        public String memo;
        public String mobile;
        public String mtime;
        public String name;
        public String password;
        public String reg_from;
        public int role_id;
        public int status;
        public int type;


        /**
         * Holds the driver side of the bidding admin: identity fields, company names, four picture
         * ids and the driver's truck.
         */
        public static class DriverBean implements Serializable {


            /**
             * admin_id : 730
             * company_name :
             * ctime : 2019-04-26 01:36:34
             * id_number :
             * mtime : 2019-04-26 01:36:34
             * pic_card_id1 : null
             * pic_card_id2 : null
             * pic_driver_license1 : null
             * pic_driver_license2 : null
             * wl_company_name :
             */

            public int admin_id;
            public String company_name;
            public String ctime;
            public String id_number;
            public String mobile;
            public String mtime;
            public String name;
            public Object pic_card_id1;
            public Object pic_card_id2;
            public Object pic_driver_license1;
            public Object pic_driver_license2;
            public TruckBean truck;
            public String wl_company_name;


            public static class TruckBean implements Serializable {


                /**
                 * check_expire : 2016-02-29
                 * driver_admin_id : 730
                 * id : 472
                 * memo :
                 * model : 金杯零
                 * number : 京A12345
                 * permit_expire : 2016-02-29
                 * pic_license_id1 : 821
                 * pic_license_id2 : 840
                 * pic_permit_id : 1197
                 * status : 2
                 * truck_type : {"id":6,"name":"普通面包车","weight":1}
                 * truck_type_id : 7
                 * wl_company_id : 106
                 */

                public String check_expire;
                public int driver_admin_id;
                public int id;
                public String memo;
                public String model;
                public String number;
                public String permit_expire;
                /**
                 * The two license pictures use the common PicCardBean, while the permit picture
                 * below uses the local PicPermitBean. Each picture object sits beside its matching
                 * numeric id field.
                 */
                public PicCardBean pic_license1;
                public PicCardBean pic_license2;
                public int pic_license_id1;
                public int pic_license_id2;
                public PicPermitBean pic_permit;
                public int pic_permit_id;
                public int status;
                /**
                 * truck_type is a full type object, and truck_type_id is kept beside it as a plain
                 * id.
                 */
                public TruckTypeBean truck_type;
                public int truck_type_id;
                public String vin;
                public Object wl_company_id;


                /**
                 * One stored picture: id, file name, type, title, url and pixel width and height.
                 */
                public static class PicPermitBean implements Serializable {


                    /**
                     * createTime : 2019-04-30 21:48:59
                     * filename : WechatIMG91.jpeg
                     * height : 2552
                     * id : 838
                     * title :
                     * type : cc
                     * width : 1436
                     */

                    public String create_time;
                    public String filename;
                    public int height;
                    public int id;
                    public Object title;
                    public String type;
                    public String url;
                    public int width;


                }
            }
        }
    }
}
