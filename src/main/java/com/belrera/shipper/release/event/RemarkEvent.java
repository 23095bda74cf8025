/*
 * Event carrying one string, set through the constructor.
 */
package com.belrera.shipper.release.event;

import com.event.BaseEvent;

public class RemarkEvent extends BaseEvent{
    public String str;

    public RemarkEvent(String str) {
        this.str = str;
    }
}
