/*
 * Event carrying a plate number to search carrier trucks by.
 */
package com.belrera.shipper.detail.event;

import com.event.BaseEvent;

/**
 * 按车牌号查询承运车辆
 */
public class SearchEvent extends BaseEvent {
    public String num;

    public SearchEvent(String num) {
        this.num = num;
    }
}
