/*
 * Holds only the name shown for a cargo type in the picker.
 */
package com.belrera.shipper.common.widgets.cityselector.model;

/**
 * 货物类型（选择窗口的一项）
 */
public class CargoTypeModel {
    public String name;
}
