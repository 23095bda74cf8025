/*
 * Holds one response as public fields: a message, a numeric code and a data section. The data
 * section has a user record (me), pagination and a list of items, each linked to a task by
 * task_id. No parsing or logic lives here; callers read and write the fields directly.
 */
package com.belrera.shipper.detail.bean;

import com.bean.Entity;
import com.bean.PaginationBean;

import java.util.List;

public class TaskActionBean extends Entity {

    public String message;
    public int code;
    public DataBean data;

    public static class DataBean {

        public MeBean me;
        public PaginationBean pagination;
        public List<ItemsBean> items;

        public static class MeBean {

            /**
             * Typed as Object, so these fields accept whatever value is assigned, and readers must
             * check the runtime type before using them.
             */
            public Object avatar;
            public int type;
            public String ctime;
            public String reg_from;
            public String role_name;
            public int role_id;
            public int id;
            public String name;
            public String mtime;
            public Object address;
            public Object creator;
            public Object avatar_id;
            public int status;
            public int is_blocked;
            public String mobile;
            public String memo;
        }

        public static class ItemsBean {

            public String action;
            public String ctime;
            public int task_id;
            public String action_desc;
            public int admin_id;
            public int id;
            public String content;
        }
    }
}
