/*
 * Holds a response with a code, a message and one address record: province, city and county names,
 * the contact fields, an id and hz_company_id.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

public class AddOwnerAddressBean extends Entity {

    public DataBean data;
    public String message;
    public int code;

    public static class DataBean {

        public String address;
        public String city_name;
        public String contact_phone;
        public String contactor;
        public String county_name;
        public int hz_company_id;
        public int id;
        public String province_name;
    }
}
