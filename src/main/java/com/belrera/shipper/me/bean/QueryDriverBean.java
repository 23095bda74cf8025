/*
 * Carries one DriverData directly in data, alongside a code and a message.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.io.Serializable;

public class QueryDriverBean extends Entity implements Serializable{

    public String message;
    public int code;
    public DriverData data;

}
