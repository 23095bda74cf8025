/*
 * Holds one page of drivers: pagination plus items, each with an avatar, mobile, name, type, a
 * linked driver_admin and a truck.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;
import com.bean.PaginationBean;
import com.belrera.shipper.common.bean.AdminBean;

import java.io.Serializable;
import java.util.List;

public class DriverListBean extends Entity implements Serializable{

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean  implements Serializable{

        public PaginationBean pagination;
        public List<ItemsBean> items;


        public static class ItemsBean implements Serializable{

            /**
             * Inside ItemsBean, the name AvatarBean resolves to the nested class below, not to
             * com.belrera.shipper.me.bean.AvatarBean.
             */
            public AvatarBean avatar;
            public String avatar_url;
            public String mobile;
            public String avatar_id;
            public String name;
            public int id;
            public int truck_id;
            public String type;
            public AdminBean driver_admin;
            /**
             * Reuses DriverData's TruckBean, so truck fields here have the same shape as in the
             * single-driver responses.
             */
            public DriverData.DriverBean.TruckBean truck;
            /**
             * isCheck starts as false and status starts at -1, so an item whose status was never
             * assigned reads -1 rather than 0.
             */
            public boolean isCheck;
            public int status=-1;

            public static class AvatarBean implements Serializable{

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
