/*
 * An event with no payload; its type alone is the signal to receivers.
 */
package com.belrera.shipper.common.event;

import com.event.BaseEvent;

public class ExitAppEvent extends BaseEvent {

}
