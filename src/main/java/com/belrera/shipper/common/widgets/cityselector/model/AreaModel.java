/*
 * Holds a response of code, message and data, where data carries flat lists of provinces, cities
 * and counties. Cities point to their province through province_id and counties to their city
 * through city_id, so callers group them by those ids.
 */
package com.belrera.shipper.common.widgets.cityselector.model;

import com.bean.Entity;

import java.util.List;

/**
 * 全国省、市、区县数据
 */
public class AreaModel extends Entity {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<ProvincesBean> provinces;
        public List<CitiesBean> cities;
        public List<CountiesBean> counties;

        public static class ProvincesBean extends com.bean.ProvincesBean {
            public String name;
        }

        public static class CitiesBean extends com.bean.CitiesBean {
            public String name;
            public int province_id;
        }

        public static class CountiesBean {
            public int id;
            public String name;
            public int city_id;
            public String area_code;
            public String postcode;
        }
    }
}
