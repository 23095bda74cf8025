/*
 * Holds the parsed reply of a verification-code check: a status code, a message, and a
 * mobile/expire/token payload.
 */
package com.belrera.shipper.login.bean;

import com.bean.Entity;

public class VerifyBean extends Entity {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String mobile;
        public int expire;
        public String token;
    }
}
