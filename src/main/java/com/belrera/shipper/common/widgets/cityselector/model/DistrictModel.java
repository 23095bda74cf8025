/*
 * A district with its name, codes and parent city id. The two-argument constructor sets only name
 * and zipcode; the other fields stay null or 0.
 */
package com.belrera.shipper.common.widgets.cityselector.model;

/**
 * 区县
 */
public class DistrictModel {
    public int id;
    public String name;
    public String zipcode;
    public int city_id;
    public String area_code;
    public String postcode;

    public DistrictModel() {
    }

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
