/*
 * Holds a user's score summary: total_task_count, a float score, name, avatar_url and status.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.io.Serializable;

public class UserScoreDetail extends Entity{

    public int code;
    public DataBean data;
    public String message;

    /**
     * DataBean implements Serializable while the outer class does not, so only data can go through
     * Java serialization.
     */
    public static class DataBean implements Serializable{

        public int total_task_count;
        public float score;
        public String name;
        public String avatar_url;
        public int status;
    }
}
