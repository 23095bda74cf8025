/*
 * An event that carries a single name string to its receivers.
 */
package com.belrera.shipper.common.event;

import com.event.BaseEvent;

public class CarShortEvent extends BaseEvent {
    public String name;

    public CarShortEvent(String name) {
        this.name = name;
    }
}
