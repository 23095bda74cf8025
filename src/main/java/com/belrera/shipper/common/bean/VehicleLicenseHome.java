/*
 * Holds the fields recognized from a vehicle license main page, each as an OcrItem with label, val
 * and oval; a field the result lacks stays null.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * "图片地址"作为入参，调用OCR识别，返回数据
 */
public class VehicleLicenseHome extends Entity {

    public OcrItem address;
    public OcrItem brand_model;
    public OcrItem engine_number;
    public OcrItem issue_date;
    public OcrItem issuing_organizations;
    public OcrItem number;
    public OcrItem owner;
    public OcrItem register_date;
    public OcrItem use_character;
    public OcrItem vehicle_type;
    public OcrItem vin;


}
