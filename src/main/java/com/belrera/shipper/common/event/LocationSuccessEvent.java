package com.belrera.shipper.common.event;

import com.event.BaseEvent;

/**
 * Description : 定位成功
 */
public class LocationSuccessEvent extends BaseEvent {
}
