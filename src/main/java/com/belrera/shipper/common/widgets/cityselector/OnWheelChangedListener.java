/*
 * Callback that receives a WheelView with its old and new values.
 */
package com.belrera.shipper.common.widgets.cityselector;

/**
 * 滚轮当前项改变的监听
 */
public interface OnWheelChangedListener {

    /**
     * Implementations get the wheel itself, so one listener can serve several wheels.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
