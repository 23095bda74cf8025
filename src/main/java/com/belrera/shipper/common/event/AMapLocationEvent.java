/*
 * An event that carries one AMap location result in a public field for subscribers to read.
 */
package com.belrera.shipper.common.event;

import com.amap.api.location.AMapLocation;
import com.event.BaseEvent;

public class AMapLocationEvent extends BaseEvent {

  public AMapLocation amapLocation;

  public AMapLocationEvent(AMapLocation amapLocation) {
    this.amapLocation = amapLocation;
  }
}
