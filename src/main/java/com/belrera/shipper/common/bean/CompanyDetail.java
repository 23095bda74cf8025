/*
 * Holds a company detail response: code, message and a data object with the company's
 * registration, contact, address, bank and tax fields plus several picture references.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

public class CompanyDetail extends Entity {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String address;
        public String bank;
        public String bank_account;
        public String city_name;
        public String contact_phone;
        public String contactor;
        public String county_name;
        public int creator;
        public String ctime;
        public String fax;
        public int id;
        public int is_super_company;
        public String mtime;
        public String name;
        /**
         * picture, pic_card_id1 and pic_card_id2 share the nested PictureBean type, so each
         * carries its own id, url, dimensions and type string.
         */
        public PictureBean picture;
        public PictureBean pic_card_id1;
        public PictureBean pic_card_id2;
        /**
         * Unlike the other pictures, pic_company_cert1 is a bare int rather than a PictureBean, so
         * no url or size is available for it here.
         */
        public int pic_company_cert1;
        public String province_name;
        public String reg_from;
        public int status;

        public String tax_number;

        /**
         * Describes one stored image; width and height are ints and stay 0 when unset, while title
         * is typed Object.
         */
        public static class PictureBean {
            public String create_time;
            public String filename;
            public int height;
            public int id;
            public Object title;
            public String type;
            public String url;
            public int width;
        }


    }
}
