/*
 * A plain holder, not a BaseEvent, that pairs a string key with a DictItem.
 */
package com.belrera.shipper.common.event;

import com.bean.DictItem;

public class DictEvent {
  public String key;

  public DictItem dictItem;

  public DictEvent(String key, DictItem dictItem) {
    this.key = key;
    this.dictItem = dictItem;
  }
}
