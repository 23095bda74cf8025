/*
 * Wraps one DriverData under data.me, along with a code and a message.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.io.Serializable;

public class MyDriverInfo extends Entity implements Serializable{

    public int code;
    public Data data;
    public String message;

    /**
     * This is a non-static inner class, so each Data needs an enclosing MyDriverInfo and
     * serializes that enclosing object along with itself.
     */
    public class Data  implements Serializable{

        public DriverData me;

    }
}
