/*
 * Event carrying an index and two strings, plus either an id or an isBill flag depending on the
 * constructor; fields the chosen constructor does not set keep Java defaults, null or 0.
 */
package com.belrera.shipper.release.event;

import com.event.BaseEvent;

public class InfoEvent extends BaseEvent {
    public String first,second,id;
    public int index;
    public int isBill;
    public InfoEvent(int index,String first, String second,String id) {
        this.first = first;
        this.second = second;
        this.id = id;
        this.index = index;
    }
    public InfoEvent(int index,String first, String second) {
        this.first = first;
        this.second = second;
        this.index = index;
    }
    public InfoEvent(int index,String first, String second,int isBill) {
        this.first = first;
        this.second = second;
        this.index = index;
        this.isBill = isBill;
    }
}
