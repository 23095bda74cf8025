/*
 * Serializable set of cargo attributes, such as price, car size and type, and invoice, all held as
 * strings.
 */
package com.belrera.shipper.release.bean;

import com.bean.Entity;

import java.io.Serializable;

public class CargoInfoBean extends Entity implements Serializable {
    public String price;
    public String carLength;
    public String cargoName;
    public String carType;
    public String cargoType;
    public String nr_flag;
    public String invoice;
}
