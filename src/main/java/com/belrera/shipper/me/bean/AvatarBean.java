/*
 * Holds an avatar response: a code, a message, and data wrapping one picture with its file name,
 * size, type and url.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

public class AvatarBean extends Entity{

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public PictureBean picture;

        public static class PictureBean {

            public String create_time;
            public String filename;
            public int height;
            public int id;
            /**
             * Typed as Object, so title can hold a value of any shape, including null.
             */
            public Object title;
            public String type;
            public String url;
            public int width;
        }
    }
}
