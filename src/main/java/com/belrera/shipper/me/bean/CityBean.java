/*
 * Holds one followed departure area: a display name plus its city and province, all set in the
 * constructor.
 */
package com.belrera.shipper.me.bean;

/**
 * 起运关注区域：name 为显示的“省   市”
 */
public class CityBean {
    public String name;
    public String city;
    public String province;

    public CityBean(String name, String city, String province) {
        this.name = name;
        this.city = city;
        this.province = province;
    }
}
