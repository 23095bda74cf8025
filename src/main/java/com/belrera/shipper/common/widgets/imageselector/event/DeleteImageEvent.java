package com.belrera.shipper.common.widgets.imageselector.event;

import com.event.BaseEvent;

/**
 * 删除图片的 事件
 */
public class DeleteImageEvent extends BaseEvent {
}
