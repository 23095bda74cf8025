/*
 * An event whose only payload is an int index held in a public field.
 */
package com.belrera.shipper.common.event;

import com.event.BaseEvent;

/**
 * Description : 切换界面
 */
public class DiffViewEvent extends BaseEvent {

  public int index;

  public DiffViewEvent(int index) {
    this.index = index;
  }
}
