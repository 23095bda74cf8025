/*
 * An event that carries four strings: location, address, name and phone. The constructor sets them
 * all, and they are read from public fields.
 */
package com.belrera.shipper.common.event;

import com.event.BaseEvent;

public class BookEvent extends BaseEvent {
    public String location;
    public String address;
    public String name;
    public String phone;

    public BookEvent(String location, String address, String name, String phone) {
        this.location = location;
        this.address = address;
        this.name = name;
        this.phone = phone;
    }
}
