/*
 * Holds a driver's profile: identity, contact, score, avatar, truck and the linked admin account,
 * with card and license pictures kept as untyped Object fields.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;
import com.belrera.shipper.me.bean.DriverData;
import com.belrera.shipper.me.bean.DriverListBean;

import java.io.Serializable;

public class DriverAdminBean extends Entity implements Serializable {

    /**
     * Typed AdminBean, whose driver field is in turn typed DriverAdminBean, so a record can nest
     * its counterpart.
     */
    public AdminBean admin;
    public int admin_id;
    public DriverListBean.DataBean.ItemsBean.AvatarBean avatar;
    public String ctime;
    public String id_number;
    public String mobile;
    public String mtime;
    public String name;
    /**
     * Card and license pictures appear under both camelCase and snake_case names, and nothing in
     * this class links the two sets.
     */
    public Object picCard1;
    public Object picCard2;
    public Object picDriverLicense;
    public Object pic_card_id1;
    public Object pic_card_id2;
    public Object pic_driver_license1;
    public Object pic_driver_license2;
    public float score;
    public DriverData.DriverBean.TruckBean truck;

}
