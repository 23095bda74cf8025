/*
 * Holds a bank branch lookup response: a numeric code, a message and a data wrapper whose items
 * list gives one entry per branch with its name, bank code and location code.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;
import java.util.List;

public class BankInfoBean extends Entity implements Serializable {

    /**
     * code : 0
     * data : {"items":[{"name":"上海黄陈路支行","opp_bank_code":"102290006116","opp_bank_location_code":"021"},{"name":"上海海宁路支行","opp_bank_code":"102290006396","opp_bank_location_code":"021"},{"name":"上海余庆路支行","opp_bank_code":"102290006405","opp_bank_location_code":"021"},{"name":"上海北广场储蓄所","opp_bank_code":"102290006496","opp_bank_location_code":"021"}]}
     * message :
     */


    public int code;
    public DataBean data;
    public String message;

    public static class DataBean extends Entity {
        public List<ItemsBean> items;

        /**
         * One branch entry; unlike its enclosing types, it neither extends Entity nor implements
         * Serializable.
         */
        public static class ItemsBean {
            /**
             * name : 上海黄陈路支行
             * opp_bank_code : 102290006116
             * opp_bank_location_code : 021
             */

            public String name;
            public String opp_bank_code;
            /**
             * Kept as a String, so the leading zero in the sample location code is preserved.
             */
            public String opp_bank_location_code;  // 省份编码
        }
    }
}
