/*
 * Holds one page of records, each tying an admin, a price, a status and an invoice flag to a task.
 * The code and message wrap a DataBean holding the items plus a pagination block. Each item
 * carries its whole task as a TaskDetailsBean.DataBean, so a record exposes every task detail
 * field, not just task_id. Fields are public and named after the keys in the sample values written
 * in the comments.
 */
package com.belrera.shipper.manage.bean;

import com.bean.Entity;
import com.belrera.shipper.common.bean.AdminBean;

import java.util.List;

public class BidRecordBean extends Entity {


    /**
     * code : 200
     * message : 操作成功!
     */

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public List<ItemsBean> items;

        public PaginationBean pagination;

        /**
         * In the sample, totalCount 23 at perPage 10 gives totalPage 3, which is 23 divided by 10
         * and rounded up.
         */
        public static class PaginationBean {
            /**
             * curPage : 1
             * perPage : 10
             * totalCount : 23
             * totalPage : 3
             */

            public int curPage;
            public int perPage;
            public int totalCount;
            public int totalPage;

        }


        public static class ItemsBean {
            /**
             * admin_id : 729
             * ctime : 2019-05-31 22:55:03
             * id : 7
             * need_invoice : 1
             * price : 1.0E8
             * status : 1
             * task : {"agent_admin_id":0,"bid_price_end_time":"","cargo_name":"盐","cargo_type_id":5,"ctime":"2019-05-09 13:38:29","distance":0,"end_date":"","end_time":"","exceptions":[],"id":null,"memo":"","owner_admin_id":4,"plan_end_time":"","plan_start_time":"","plan_truck_type_id":1,"price":100000,"source":"收货地址标题-详细地址","status":1,"task_nodes":[],"task_no":null,"type":1,"unit_price":0,"unit_weight":null,"weight":1}
             * task_id : 11
             */

            public AdminBean admin;
            public int admin_id;
            public String ctime;
            public int id;
            public int need_invoice;
            /**
             * price is a float, so a large amount such as the sample 1.0E8 keeps only about seven
             * significant decimal digits.
             */
            public float price;
            public int status;
            /**
             * This reuses the detail type rather than a list-item type, so nested nodes, bids and
             * parties arrive in the detail shapes.
             */
            public TaskDetailsBean.DataBean task;
            public int task_id;


        }
    }
}
