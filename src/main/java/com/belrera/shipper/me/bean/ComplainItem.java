/*
 * Describes one complaint record, used both by the paged list and by the single-item response;
 * every field is a String except the numeric id.
 */
package com.belrera.shipper.me.bean;

import java.io.Serializable;

public  class ComplainItem implements Serializable{

    public String obj_cn;
    /**
     * handle_status and handle_status_cn are separate fields, and nothing here keeps them in step.
     */
    public String handle_status;
    public String setting;
    public String task_no;
    public String contract_phone;
    public String created_at;
    public String handle_status_cn;
    public String contract_name;
    public String handle_at;
    public String handle_txt;
    public String handle_name;
    public int id;
    public String url;
    public String type_cn;
}
