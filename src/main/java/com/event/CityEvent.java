/*
 * Event carrying a chosen province, city and county by name, optionally their codes, and
 * optionally the updated lists of followed province and city codes. The three constructors chain,
 * so each larger one fills the fields of the smaller.
 */
package com.event;

import java.util.List;

/**
 * 选好了省、市、区县
 */
public class CityEvent extends BaseEvent {

    public String provinceName;
    public String cityName;
    public String countyName;
    public String cityCode;
    public String provinceCode;
    public List<String> provinceCodes;  // 更新后关注的省份
    public List<String> cityCodes;      // 更新后关注的城市

    /**
     * With this constructor the codes and both lists stay null.
     */
    public CityEvent(String provinceName, String cityName, String countyName) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.countyName = countyName;
    }

    public CityEvent(String provinceName, String cityName, String countyName, String cityCode, String provinceCode) {
        this(provinceName, cityName, countyName);
        this.cityCode = cityCode;
        this.provinceCode = provinceCode;
    }

    public CityEvent(String provinceName, String cityName, String countyName, String cityCode, String provinceCode,
                     List<String> provinceCodes, List<String> cityCodes) {
        this(provinceName, cityName, countyName, cityCode, provinceCode);
        this.provinceCodes = provinceCodes;
        this.cityCodes = cityCodes;
    }
}
