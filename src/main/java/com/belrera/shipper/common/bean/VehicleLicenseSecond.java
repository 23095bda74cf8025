/*
 * Holds four recognized fields from a vehicle license secondary page; the sample shows val and
 * oval can differ, as gross_mass gives 3790 against 3.79t.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * 行驶证-副页
 */
public class VehicleLicenseSecond extends Entity {

    /**
     * check_expire : {"label":"检验记录有效截止日期","oval":"2024年10月24日","val":"2024年10月24日"}
     * gross_mass : {"label":"总质量","oval":"3.79t","val":"3790"}
     * vehicle_energy_type : {"label":"新能源类型","oval":"客车","val":"客车"}
     * vehicle_tonnage : {"label":"载质量","oval":"3750","val":"3750"}
     */

    public OcrItem check_expire;
    public OcrItem gross_mass;
    public OcrItem vehicle_energy_type;
    public OcrItem vehicle_tonnage;

}
