/*
 * User payload with a code and a message wrapping a data block that holds the token, the e-sign
 * URL and the user record. The user record nests the shipper company, the driver's truck with its
 * type, the logistics companies, and the followed areas, provinces and cities. Entity's toString
 * turns the whole tree into JSON, which Entity.GSON can read back.
 */
package com.bean;

import java.util.List;

/**
 * 登录、注册、个人信息（ME_URL）接口返回的用户信息，以 JSON 缓存在 SharedPreferences 中
 */
public class UserInfo extends Entity {

    public int code;
    public String message;
    public DataBean data;

    /**
     * The nested classes are static so Gson can create them without an enclosing instance.
     */
    public static class DataBean {

        public String token;
        public String url;      // 电子签约地址
        public UserBean user;

        /**
         * Shipper-side data sits in hz_company and driver-side data in truck; either stays null
         * when the JSON omits it.
         */
        public static class UserBean {

            public int id;
            public String name;
            public String mobile;
            public int status;          // 个人认证状态
            public String person_url;
            public String company_url;
            public String id_number;
            public String avatar_url;
            public int is_admin;
            public int is_nh;           // 1: 农会货主
            public int hz_company_id;
            public HzCompanyBean hz_company;
            public String bind_company_name;
            public TruckBean truck;
            public String wl_company_id;
            public WlCompanyBean wl_company;
            public List<WlCompanyBean> wl_company_list;
            public int company_count;
            public int focus_area_count;
            public int address_count;
            /**
             * The counts above are separate numbers from the server, not derived from these lists.
             */
            public List<FocusAreaBean> focus_area;
            public List<ProvincesBean> provinces;
            public List<CitiesBean> cities;
            public String bank_name;
            public String bank_number;
            public String bank_code;
            public String bank_location_code;
            public String vir_account;
            /**
             * Money fields are boxed Integer, so a value missing from the JSON stays null rather
             * than 0; check for null before unboxing.
             */
            public Integer vir_price;                     // 单位：分
            public Integer transportation_expenses_paid;  // 运费已付，单位：分
            public Integer freeze_balance;                // 已冻结，单位：分

            /**
             * True only when is_nh equals 1. Any other value counts as false, including the
             * default 0 when the field is absent.
             */
            public boolean isNH() {
                return is_nh == 1;
            }

            /**
             * 货主所属企业
             */
            public static class HzCompanyBean {

                public int id;
                public String name;
                public int status;              // 企业认证状态
                public int auth_status;         // 电子授权：0 未授权，1 已授权
                public int is_super_company;
                public String province_name;
                public String city_name;
                public String county_name;
                public String address;
                public String tax_number;
                public String contactor;
                public String contact_phone;
                public String bank;
                public String bank_account;
                public String legal_person;
                public String legal_person_id_number;
                public String operator_name;
                public String operator_id_number;
                public String manager_phone;
                public PicBean cert_pic;
                public PicBean pic_card1;
                public PicBean pic_card2;
            }

            /**
             * 司机绑定的车辆
             */
            public static class TruckBean {

                public int id;
                public int status;
                public String number;
                public int truck_type_id;
                public TruckTypeBean truck_type;
                /**
                 * Dates are kept as the strings received; nothing here parses them.
                 */
                public String check_expire;
                public String permit_expire;
                public String register_date;
                public String issue_date;
                public String vehicle_type;
                public String vehicle_plate_color_code;
                public String vehicle_energy_type;
                public String use_character;
                public String issuing_organizations;
                /**
                 * Tonnage and gross mass are kept as text, not numbers.
                 */
                public String vehicle_tonnage;
                public String gross_mass;
                public String vin;
                public String owner;
                public String road_transport_certificate_number;
                public PicBean pic_license1;
                public PicBean pic_license2;
                public PicBean pic_permit;

                public static class TruckTypeBean {

                    public int id;
                    public String type;
                    public double length;   // 车长（米）
                }
            }

            /**
             * 物流公司（承运商）
             */
            public static class WlCompanyBean {

                public int id;
                public String name;
                public String bank;
                public String bank_account;
                public String bank_code;
                public String bank_location_code;
            }

            /**
             * 关注的发货地区
             */
            public static class FocusAreaBean {

                public String province_name;
                public String city_name;
            }
        }
    }
}
