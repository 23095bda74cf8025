/*
 * A city with its district list. The no-argument constructor leaves every field at its default;
 * the two-argument one sets only the name and districts, so id and province_id stay 0.
 */
package com.belrera.shipper.common.widgets.cityselector.model;

import java.util.List;

/**
 * 城市及其区县
 */
public class CityModel {
    public int id;
    public String name;
    public int province_id;
    public List<DistrictModel> districtList;

    public CityModel() {
    }

    public CityModel(String name, List<DistrictModel> districtList) {
        this.name = name;
        this.districtList = districtList;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
