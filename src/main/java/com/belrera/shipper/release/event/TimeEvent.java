/*
 * Event carrying a time as a string, stored as passed.
 */
package com.belrera.shipper.release.event;

import com.event.BaseEvent;

public class TimeEvent extends BaseEvent{
    public String timeStr;

    public TimeEvent(String timeStr) {
        this.timeStr = timeStr;
    }
}
