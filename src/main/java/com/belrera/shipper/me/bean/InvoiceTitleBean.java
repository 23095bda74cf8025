/*
 * Holds invoice title data: a company_id, a type and a detail record holding the loop_ fields,
 * ident_no and the mail_ fields.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.io.Serializable;

public class InvoiceTitleBean extends Entity implements Serializable{

    public int code;
    public InvoiceTitleData data;
    public String message;

    public static class InvoiceTitleData  implements Serializable {
        public String company_id;
        public InvoiceTitle detail;
        public String type;

    }

    /**
     * Declared beside InvoiceTitleData rather than inside it; reach it through data.detail.
     */
    public static class InvoiceTitle implements Serializable {

        public String loop_account;
        public String loop_address;
        public String loop_bank;
        public String ident_no;
        public String loop_name;
        public String loop_phone;
        public String mail_full_address;
        public String mail_name;
        public String mail_phone;
        public String mail;
        public String mail_address;
    }
}
