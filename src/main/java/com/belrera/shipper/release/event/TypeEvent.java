/*
 * Event pairing a string with an int type; the constructor always replaces the -1 default.
 */
package com.belrera.shipper.release.event;

import com.event.BaseEvent;

public class TypeEvent extends BaseEvent{
    public String str;
    public int type = -1;
    public TypeEvent(String str,int type) {
        this.str = str;
        this.type = type;
    }
}
