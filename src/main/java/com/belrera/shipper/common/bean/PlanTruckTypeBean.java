/*
 * Holds a planned truck type as an id, a length and a type name; length is a double, so fractional
 * lengths fit.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;

public class PlanTruckTypeBean extends Entity implements Serializable {

    /**
     * id : 5
     * length : 13
     * type : 厢式
     */

    public int id;
    public double length;
    public String type;
}
