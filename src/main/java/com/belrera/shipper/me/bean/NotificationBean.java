/*
 * Holds one page of notifications: items with ids, title, msg, ext_info, task_id, type and read
 * state, plus paging counters.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.util.List;

public class NotificationBean extends Entity{

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean  {

        public PaginationBean pagination;
        public List<ItemsBean> items;

        public static class ItemsBean {

            public int receiver_id;
            public int id;
            public int status;
            /**
             * read is a String, kept apart from the int status.
             */
            public String read;
            public String mtime;
            public int admin_id;
            public String title;
            public String ctime;
            public String msg;
            public String ext_info;
            public int task_id;
            public int type;
        }

        /**
         * This is its own nested PaginationBean, distinct from the com.bean.PaginationBean used by
         * other beans, and it holds plain int counters.
         */
        public static class PaginationBean {

            public int curPage;
            public int totalCount;
            public int perPage;
            public int totalPage;
        }
    }
}
