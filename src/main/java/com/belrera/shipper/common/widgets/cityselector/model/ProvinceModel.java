/*
 * Name, id and child list. The getters return the fields themselves, so the list is shared and may
 * be null.
 */
package com.belrera.shipper.common.widgets.cityselector.model;

import java.util.List;

/**
 * 省份及其城市（也用作车型及其车长）
 */
public class ProvinceModel {
    public String name;
    public int id;
    public List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
