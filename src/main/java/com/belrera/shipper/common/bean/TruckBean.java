/*
 * Holds a paged truck list response whose data carries an account record, pagination and truck
 * items. Each item holds a truck's registration, license, permit and verify fields, its driver,
 * type and pictures, plus two boolean flags that have no sample key. The three overall size
 * getters each split overall_sizes on '*' and return the first, second or third part, or an empty
 * string when the text is empty or has too few parts.
 */
package com.belrera.shipper.common.bean;

import android.text.TextUtils;

import com.bean.Entity;
import com.bean.PaginationBean;

import java.io.Serializable;
import java.util.List;

public class TruckBean extends Entity implements Serializable {

    public int code;
    public DataBean data;
    public String message;

    /**
     * Each nested type declared in this file implements Serializable, but serializing an instance
     * also needs every referenced field type, such as PaginationBean, to be serializable.
     */
    public static class DataBean implements Serializable {

        public MeBean me;
        public PaginationBean pagination;
        public List<ItemsBean> items;

        public static class ItemsBean implements Serializable {
            /**
             * isCheck and canUse start false, and nothing in this class sets them.
             */
            public boolean isCheck;
            public boolean canUse;

            public String check_expire;
            public DriverAdminBean driver_admin;
            /**
             * driver_admin_id is typed Object, so its runtime type must be checked, while
             * driver_admin holds the full driver record.
             */
            public Object driver_admin_id;
            /**
             * 总质量
             */
            public String gross_mass;
            public int id;
            public String issue_date;  // 证件签发日期
            /**
             * 发证机关
             */
            public String issuing_organizations;
            public String memo;
            public String model;
            public String number;
            /**
             * 车长*车宽*车高(m)
             */
            public String overall_sizes;
            public String owner;
            public String permit_expire;
            public PicLicenseBean pic_license1;
            public PicLicenseBean pic_license2;
            /**
             * pic_license1 and pic_license2 hold full picture records, while these ints hold the
             * matching ids on their own.
             */
            public int pic_license_id1;
            public int pic_license_id2;
            public PicPermitBean pic_permit;
            public int pic_permit_id;
            public int status;

            public String reason;  // 未通过原因
            public String register_date; // 登记日期
            public String road_transport_certificate_number;  // 道路运输证号
            public String trailer_vehicle_plate_number;
            public TruckTypeBean truck_type;
            public int truck_type_id;
            public List<TruckVerifyHis> truck_verify_hiss;
            public String use_character;  // 使用性质
            public String vehicle_energy_type; // 能源类型
            public String vehicle_license_no;
            public String vehicle_plate_color_code;
            public String vehicle_tonnage; // 载重质量（总质量-整备质量)
            public String vehicle_type; //车辆类型
            public String vin;
            public int wl_company_id;

            // "车长*车宽*车高(m)"
            public String getOverAllLength() {
                // Null or empty text returns an empty string, and every other path returns a split
                // part or an empty string, so this getter never returns null.
                if (TextUtils.isEmpty(overall_sizes)) {
                    return "";
                }
                // Example: "4.2*1.9*2.0" splits into three parts; text with no '*' stays one part,
                // the whole string.
                String[] list_length = overall_sizes.split("\\*");
                // A lone "*" splits into an empty array, because split drops trailing empty parts,
                // so it falls through to the empty result.
                if (list_length != null && list_length.length >= 1) {
                    // Parts are not trimmed, so "4.2 * 1.9" yields "4.2 " with its trailing space.
                    return list_length[0];
                }

                return "";
            }

            public String getOverAllWidth() {
                if (TextUtils.isEmpty(overall_sizes)) {
                    return "";
                }
                String[] list_length = overall_sizes.split("\\*");
                // Needs at least two parts: "4.2*1.9" returns "1.9", while "4.2" alone returns an
                // empty string.
                if (list_length != null && list_length.length >= 2) {
                    return list_length[1];
                }
                return "";
            }

            public String getOverAllHeight() {
                if (TextUtils.isEmpty(overall_sizes)) {
                    return "";
                }
                String[] list_length = overall_sizes.split("\\*");
                // Trailing empty parts are dropped by split, so "4.2*1.9*" has only two parts and
                // this returns an empty string.
                if (list_length != null && list_length.length >= 3) {
                    return list_length[2];
                }
                return "";
            }

            /**
             * A separate class from the top-level TruckTypeBean, though both carry id, length and
             * type, so values are not assignable between them.
             */
            public static class TruckTypeBean implements Serializable {
                /**
                 * id : 7
                 * length : 9.0
                 * type : 牵引车
                 */

                public int id;
                public double length;
                public String type;
            }

            public static class PicLicenseBean implements Serializable {
                /**
                 * create_time :
                 * filename :
                 * height : 0
                 * id : 0
                 * title :
                 * type :
                 * url :
                 */
                public String create_time;
                public String filename;
                public int height;
                public int id;
                public Object title;
                public String type;
                public String url;
                public int width;
            }

            /**
             * Picture record for the permit; filename and url have no key in the sample above and
             * stay null unless assigned.
             */
            public static class PicPermitBean implements Serializable {
                /**
                 * create_time : 2023-02-08T10:21:50
                 * height : 254
                 * id : 2748
                 * title : null
                 * type : image/webp
                 * width : 254
                 */

                public String create_time;
                public String filename;
                public int height;
                public int id;
                public Object title;
                public String type;

                public String url; // 营运证地址
                public int width;
            }

            /**
             * One entry of truck_verify_hiss, pairing an id and a status with verify_text.
             */
            public static class TruckVerifyHis implements Serializable {
                public int id;
                public int status;
                public String verify_text;
            }
        }

        /**
         * Account record for the list; address, avatar, avatar_id, creator and password are typed
         * Object, and the sample leaves password empty.
         */
        public static class MeBean implements Serializable {
            /**
             * address :
             * avatar : 1358
             * avatar_id : 1358
             * creator : 1
             * ctime : 2022-11-15T10:23:01
             * id : 7
             * is_blocked : 0
             * memo : string
             * mtime : 2022-12-19T16:08:21
             * name : string
             * password :
             * reg_from : 1
             * role_id : 304
             * role_name : string
             * status : 1
             * type : 0
             */

            public Object address;
            public Object avatar;
            public Object avatar_id;
            public Object creator;
            public String ctime;
            public int id;
            public int is_blocked;
            public String memo;
            public String mobile;
            public String mtime;
            public String name;
            public Object password;
            public String reg_from;
            public int role_id;
            public String role_name;
            public int status;
            public int type;


        }
    }
}
