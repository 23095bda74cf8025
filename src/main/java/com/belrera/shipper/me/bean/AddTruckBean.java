/*
 * Holds a response whose data is a list of truck records, each with a number, model, vin, expiry
 * dates, a truck type and photo cards.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;
import com.belrera.shipper.common.bean.PicCardBean;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;

import java.util.List;

public class AddTruckBean extends Entity{

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * Expiry dates stay as raw strings; nothing in this class parses them.
         */
        public String check_expire;
        public int driver_admin_id;
        public int id;
        public String memo;
        public String model;
        public String number;
        public String permit_expire;
        /**
         * Each photo is carried twice, as a full PicCardBean and as its bare id in
         * pic_license_id1, pic_license_id2 or pic_permit_id.
         */
        public PicCardBean pic_license1;
        public PicCardBean pic_license2;
        public int pic_license_id1;
        public int pic_license_id2;
        public PicCardBean pic_permit;
        public int pic_permit_id;
        public int status;
        public PlanTruckTypeBean truck_type;
        public int truck_type_id;
        public String vin;
        public int wl_company_id;
    }
}
