/*
 * An event that carries one boolean, isVis, set by its constructor.
 */
package com.belrera.shipper.common.event;

import com.event.BaseEvent;

public class SubordinateCarEvent extends BaseEvent {
    public boolean isVis;

    public SubordinateCarEvent(boolean isVis) {
        this.isVis = isVis;
    }
}
