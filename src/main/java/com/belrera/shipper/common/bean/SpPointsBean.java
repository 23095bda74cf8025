/*
 * Wraps a list of PointsBean location points; the list stays null until assigned.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.util.List;

public class SpPointsBean extends Entity {

    public List<PointsBean> list;

}
