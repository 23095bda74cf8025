/*
 * An event that pairs a string with an int position, both exposed as public fields.
 */
package com.belrera.shipper.common.event;

import com.event.BaseEvent;

public class ChangeImageEvent extends BaseEvent {
    public String str;
    public int position;

    public ChangeImageEvent(String str, int position) {
        this.str = str;
        this.position = position;
    }
}
