package com.belrera.shipper.detail.event;

import com.event.BaseEvent;

/**
 * 承运车辆选择完成，关闭选择页
 */
public class SelectFinish extends BaseEvent {
}
