/*
 * An event with one boolean flag; the no-argument constructor leaves finish false.
 */
package com.belrera.shipper.common.event;

import com.event.BaseEvent;

public class NotifyTaskEvent extends BaseEvent {

  public boolean finish;

  public NotifyTaskEvent() {
  }

  public NotifyTaskEvent(boolean finish) {
    this.finish = finish;
  }
}
