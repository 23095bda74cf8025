/*
 * An empty marker class that carries no data and does not extend BaseEvent.
 */
package com.belrera.shipper.common.event;

public class OnCameraChangeEvent {
}
