/*
 * Holds one recognized OCR field as label, val and oval strings, each public and also returned
 * unchanged by its getter.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * OCR识别数据
 */
public class OcrItem extends Entity {
    public String label;
    public String val;
    public String oval;

    public String getLabel() {
        return label;
    }

    public String getVal() {
        return val;
    }

    public String getOval() {
        return oval;
    }
}
