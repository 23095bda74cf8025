/*
 * Holds the same string and int type fields as TypeEvent, as a separate class.
 */
package com.belrera.shipper.release.event;

import com.event.BaseEvent;

public class TypeEvent2 extends BaseEvent{
    public String str;
    public int type = -1;
    public TypeEvent2(String str,int type) {
        this.str = str;
        this.type = type;
    }
}
