/*
 * Wraps a single complaint in data, using the same ComplainItem type as the paged list.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.io.Serializable;

public class ComplainItemBean extends Entity implements Serializable {

    public int code;
    public ComplainItem data;
    public String message;


}
