/*
 * An event with no payload; receivers match on its class alone.
 */
package com.belrera.shipper.common.event;

import com.event.BaseEvent;

public class FinishSignEvent extends BaseEvent {
}
