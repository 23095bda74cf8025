/*
 * One timeline node's caption and time; either may be null.
 */
package com.belrera.shipper.common.widgets.nodeprogress;

/**
 * 时间轴上的一个节点：说明文字和时间
 */
public class LogisticsData {
    public String context;
    public String time;
}
