/*
 * Holds a response whose data is a list rather than an object, each entry pairing a numeric code
 * with a mobile number plus time and count values.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.util.List;

public class CodeBean extends Entity {

    /**
     * code : 0
     * data : [{"code":123214,"mobile":"13800001111","time":1}]
     * message :
     */

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * code : 123214
         * mobile : 13800001111
         * time : 1
         */

        public int code;
        public String mobile;
        public int time;
        /**
         * count has no key in the sample above, so it stays at Java's default of 0 unless
         * something assigns it.
         */
        public int count;
    }
}
