/*
 * Event carrying a float value and an int type; the constructor always replaces the -1 default.
 */
package com.belrera.shipper.release.event;

import com.event.BaseEvent;

public class FloatEvent extends BaseEvent{
    public float val;
    public int type = -1;
    public FloatEvent(float val,int type) {
        this.val = val;
        this.type = type;
    }
}
